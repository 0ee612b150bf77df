package com.dornenix.main.presenter;

import com.dornenix.main.contract.InformationContract;

/**
 * Empty subclass of InformationContract.Presenter that adds no members.
 */
public class InformationPresenter extends InformationContract.Presenter {

}
