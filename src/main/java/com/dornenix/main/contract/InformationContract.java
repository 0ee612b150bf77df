/*
 * Declares empty Model and View interfaces and an abstract Presenter on the base MVP classes,
 * adding no operations.
 */
package com.dornenix.main.contract;

import com.dornenix.base.BaseModel;
import com.dornenix.base.BasePresenter;
import com.dornenix.base.BaseView;

public class InformationContract {

    public interface View extends BaseView {

    }

    public interface Model extends BaseModel {

    }

    public static abstract class Presenter extends BasePresenter<HomeContract.View, HomeContract.Model>  {

    }
}
