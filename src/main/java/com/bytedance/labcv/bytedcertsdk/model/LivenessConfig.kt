/*
 * Pairs an integer type with a string value; equality and hashing both use both fields, so
 * hash-based collections stay consistent.
 */
package com.bytedance.labcv.bytedcertsdk.model

class LivenessConfig(val type: Int, private val value: String) {
    fun getValue(): String = value

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is LivenessConfig -> return false
            type != other.type -> return false
            value != other.value -> return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = type
        // Multiplying by 31 keeps type in the hash: types 1 and 2 with one value give hashes 31
        // apart.
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "LivenessConfig(enum=$type, value=$value)"
    }
}
