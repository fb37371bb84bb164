package com.bytedance.labcv.bytedcertsdk.model

/**
 * refSource takes -1, 0 or 1 as listed; any other value is accepted here unchecked.
 */
data class CertConfigV2 constructor(
    val needVerify: Boolean = true,//后台校验，是否已经核验过
    val refSource: Int = -1,//当refSource 为-1的时候是全部感知 当refSource为0的时候表示全部人工 当refSource为1的时候全部是机审
    val textSpeech: Boolean = false /* 拓展使用字段：是否开启合成朗读*/
)
