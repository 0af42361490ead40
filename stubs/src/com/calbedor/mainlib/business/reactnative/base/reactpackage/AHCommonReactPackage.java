package com.calbedor.mainlib.business.reactnative.base.reactpackage;

import com.calbedor.mainlib.business.reactnative.base.core.AHBaseReactPackage;

/**
 * Stand-in for the host's package of common RN modules (no modules run here).
 */
public class AHCommonReactPackage extends AHBaseReactPackage {
}
