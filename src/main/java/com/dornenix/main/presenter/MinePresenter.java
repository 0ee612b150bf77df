package com.dornenix.main.presenter;

import com.dornenix.main.contract.MineContract;

/**
 * Empty subclass of MineContract.Presenter that adds no members.
 */
public class MinePresenter extends MineContract.Presenter {


}
