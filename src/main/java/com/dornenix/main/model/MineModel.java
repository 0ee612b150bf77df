/*
 * Empty implementation of MineContract.Model that declares no members of its own.
 */
package com.dornenix.main.model;

import com.dornenix.main.contract.MineContract;

public class MineModel implements MineContract.Model {

}
