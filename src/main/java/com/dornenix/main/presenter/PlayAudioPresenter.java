package com.dornenix.main.presenter;

import com.dornenix.main.contract.PlayAudioContract;

/**
 * Empty subclass of PlayAudioContract.Presenter that adds no members.
 */
public class PlayAudioPresenter extends PlayAudioContract.Presenter {
}
