/*
 * Empty implementation of InformationContract.Model that declares no members of its own.
 */
package com.dornenix.main.model;

import com.dornenix.main.contract.InformationContract;

public class InformationModel implements InformationContract.Model {

}
