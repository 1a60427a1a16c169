/*
 * Defines bit flags choosing which image-quality checks run: light is 0x1, blur is 0x2,
 * ALL_QUALITY_DETECT (0x3) is both ORed together, and 0 disables both.
 */
package com.sensetime.senseid.sdk.liveness.silent;

/**
 * 质量检测开关的取值
 */
final class QualityDetectConfig {

    /**
     * 不开启所有的质量检测
     */
    static final int NONE_QUALITY_DETECT = 0x0;

    /**
     * 只开启光照过暗的质量检测
     */
    static final int ONLY_LIGHT_QUALITY_DETECT = 0x1;

    /**
     * 只开启模糊质量的检测
     */
    static final int ONLY_BLURRY_QUALITY_DETECT = 0x2;

    /**
     * 开启所有的质量检测
     */
    static final int ALL_QUALITY_DETECT = 0x3;

    public QualityDetectConfig() {
    }
}
