/*
 * Single no-argument callback signalling that blur processing has completed.
 */
package com.valtetor.conveniencemedical.util;

/**
 * 模糊处理完成监听器
 */
public interface OnBlurCompleteListener {
	public void onBlurComplete();
}
