package com.rentano.jiukuaijiu.component;

/**
 * 列表状态切换监听器
 */

public abstract interface ListStateListener {
}
