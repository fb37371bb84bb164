/*
 * Immutable holder of verification flags; only refSource has no default.
 */
package com.bytedance.labcv.bytedcertsdk.model

data class CertConfig constructor(
    val needVerify: Boolean = true,//是否已经核验过
    val refSource: Boolean,//是否跳过公安认证
    val textSpeech: Boolean = false /* 拓展使用字段：是否开启合成朗读*/
)
