/*
 * Empty implementation of PlayAudioContract.Model that declares no members of its own.
 */
package com.dornenix.main.model;

import com.dornenix.main.contract.PlayAudioContract;

public class PlayAudioModel implements PlayAudioContract.Model {
}
