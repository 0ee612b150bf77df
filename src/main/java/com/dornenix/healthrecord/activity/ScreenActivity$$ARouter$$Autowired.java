/*
 * Fills ScreenActivity's route parameters. inject casts its target to ScreenActivity, so any other
 * object throws ClassCastException. It then copies the "dataId" and "screenUserId" string extras
 * of the target's intent into the matching fields, leaving null where an extra is absent.
 */
package com.dornenix.healthrecord.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ScreenActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ScreenActivity substitute = (ScreenActivity)target;
    substitute.dataId = substitute.getIntent().getStringExtra("dataId");
    substitute.screenUserId = substitute.getIntent().getStringExtra("screenUserId");
  }
}
