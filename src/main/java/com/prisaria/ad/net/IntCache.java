/*
 * Keeps one process-wide map from string keys to int values, reached through getInstance. Missing
 * keys read as 0.
 */
package com.prisaria.ad.net;

import java.util.HashMap;
import java.util.Map;

/**
 * 整数缓存
 * 
 */
public class IntCache {
    /**
     * The map is static but is assigned only in the constructor, which runs once when the holder
     * class is first used.
     */
    private static Map<String, Integer> values;

    private IntCache() {
        // 初始化
        values = new HashMap<String, Integer>();
    }
    
    /**
     * 在单例中取得实例
     */
    public static IntCache getInstance () {
        return InstanceHolder.INSTANCE;
    }
    
    /**
     * 利用单态类型来获得实例对象
     * 
     */
    private static class InstanceHolder {
        /**
         * The JVM initializes the holder class lazily and once, on the first getInstance call.
         */
        private static final IntCache INSTANCE = new IntCache();
    }

	/**
	 * 获取一个，不存在时返回0
	 */
	public int get(String key) {
		// 返值与处理
		int ret = 0;

		// 判断是否包含
		if (values.containsKey(key)) {
			// 0 is returned both for a missing key and for a stored 0, so callers cannot tell the
			// two apart.
			try {
				// 取值
				ret = values.get(key);
			} catch (Exception e) {
				// 初始值
				ret = 0;
			}
		}

		return ret;
	}

	/**
	 * 通过键设置一个值
	 */
	public void put(String key, int val) {
		// 判断是否存在
		if (values.containsKey(key)) {
			// Removing first has the same effect as put overwriting the entry.
			try {
				// 移除
				values.remove(key);
			} catch (Exception e) {
			}
		}

		// 缓存
		values.put(key, val);
	}

	/**
	 * 移除一个缓存，返回被移除的值，不存在时返回0
	 */
	public int remove(String key) {
		// 返值与处理
		int ret = 0;

		// A missing key returns 0 rather than null.
		try {
			// 判断是否存在
			if (values.containsKey(key)) {
				// 移除
				ret = values.remove(key);
			}
		} catch (Exception e) {
		}

		return ret;
	}

	/**
	 * 移除全部缓存
	 * 
	 */
	public void clear() {
		try {
			// 清除
			values.clear();
		} catch (AdCacheException e) {
		}
	}
}
