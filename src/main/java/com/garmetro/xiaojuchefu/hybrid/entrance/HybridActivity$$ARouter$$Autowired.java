/*
 * Fills a HybridActivity's fields from its launching Intent: the serialized model, the parcelable
 * delegate and the video-page flag, after looking up the router's serialization service.
 */
package com.garmetro.xiaojuchefu.hybrid.entrance;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garmetro.xiaojuchefu.hybrid.module.HybridModel;
import com.garmetro.xiaojuchefu.hybrid.module.SchemeDelegate;

public class HybridActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HybridActivity substitute = (HybridActivity)target;
    substitute.hybridModel = (HybridModel) substitute.getIntent().getSerializableExtra("hybridModel");
    substitute.schemeDelegate = (SchemeDelegate) substitute.getIntent().getParcelableExtra("delopyerofresult");
    // The field's current value is the default, so when the extra is absent isVideoPage keeps its
    // initializer value of false.
    substitute.isVideoPage = substitute.getIntent().getBooleanExtra("isVideoPage", substitute.isVideoPage);
  }
}
