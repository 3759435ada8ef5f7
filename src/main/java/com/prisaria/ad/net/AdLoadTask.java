/*
 * Builds a list of ad entry strings on a background thread in one of two modes, chosen by the
 * constructor used: count and type (source 1) or a single keyword (source 0). In count mode,
 * fetchAds first tries type-0 entries stored less than an hour ago, then either reads local
 * storage when offline or sends a signed request and parses the reply. In keyword mode,
 * fetchByKeyword reads local storage when offline, or builds a URL from the keyword, requests it
 * and parses the reply. Any AdTaskException becomes a null result. onPostExecute then passes a
 * non-null list to LoadListener.onSuccess, and null to onError.
 */
package com.prisaria.ad.net;

import android.content.Context;
import android.os.AsyncTask;

import com.prisaria.ad.api.FiveAd;
import com.prisaria.ad.cache.AdDatabase;
import com.prisaria.ad.cache.AdStore;
import com.prisaria.ad.util.AdConfigParser;
import com.prisaria.ad.util.AdUtils;
import com.prisaria.ad.util.DeviceInfo;
import com.prisaria.ad.util.ImageLoader;
import com.prisaria.ad.util.Logger;
import com.prisaria.ad.util.PreferenceStore;

import java.util.List;

/**
 * 广告请求异步加载类
 * 
 */
public class AdLoadTask extends	AsyncTask<Void, Void, List<String>> {
	/**
	 * deliverResult calls this without a null check, so both working constructors must receive a
	 * non-null listener.
	 */
	private LoadListener listener;
	private FiveAd ad;
	private Context context;
	/**
	 * Read only by doInBackground: 1 runs fetchAds, 0 runs fetchByKeyword, and any other value
	 * gives a null result and so onError.
	 */
	private int source;
	private int type;
	private int count;
	private List<String> keywords;
	private String keyword;
	
	/**
	 * 校验传入值的哈希，不匹配时抛出错误
	 */
	public AdLoadTask(String host) {
		// 验证结果
		String ret = AdDatabase.insert("", 328);
		
		// 哈希
		String tmp = AdUtils.hashOf(host);
		
		// 不匹配时终止
		if (!ret.equals(tmp)) {
			// This constructor only compares AdDatabase.insert's value with AdUtils.hashOf(host)
			// and sets no fields, so every field keeps its default.
			throw new Error(SocketRequester.equals(-73, ""));
		}
	}
	
	/**
	 * 按数目与类型加载广告
	 */
	public AdLoadTask(FiveAd ad, int count, int type, List<String> keywords, LoadListener listener) {
		// Both fetch paths and joinKeywords read context, so it is set from ad before execute is
		// called.
		this.context = ad.getApplicationContext();
		this.ad = ad;
		this.type = type;
		this.count = count;
		this.listener = listener;
		this.source = 1;
		this.keywords = keywords;
	}
	
	/**
	 * 按关键字加载广告
	 */
	public AdLoadTask(FiveAd ad, String keyword, LoadListener listener) {
		this.context = ad.getApplicationContext();
		this.ad = ad;
		this.keyword = keyword;
		// type, count and keywords stay at their defaults because fetchByKeyword uses only context
		// and keyword.
		this.source = 0;
		this.listener = listener;
	}
	
    /**
     * 数字签名
     */
    private final String sign(Context context, int type, int count) {
        // MAC is used only as the argument to ImageLoader.substring, which gives the value the
        // device MAC is compared against below.
        final int MAC = 28;
        
        // 签名参数
        String mac = DeviceInfo.getMacAddress(context);
        String imei = DeviceInfo.getImei(context);
        String signature = null;
        String keywords = "";

        // 按类型取得关键词
        if (type >= 1) {
        	// Type 1 and above sign the task's own keyword list, type 0 signs the raw value from
        	// AdStore, and negative types sign an empty string.
        	keywords = joinKeywords(this.keywords);
        } else {
            if (type == 0) {
            	keywords = AdStore.getRaw(context);
            }
        }
        
        // 检查MAC
        if (ImageLoader.substring("", MAC).equals(mac)) {
            // No signature is made here, and fetchAds treats the blank signature as a failed load
            // and returns null.
            signature = null;
            // 记录日志签名失败
            Logger.logSilently(SocketRequester.equals(214, ""), ImageLoader.substring("", 72));
        } else {
            // 生成签名
            signature = AdUtils.digest(
                    ImageLoader.substring("", 72) + mac +
                    "" + imei +
                    "" + count +
                    "" + keywords + "");
        }
        
        // The digest input puts prefix, mac, imei, count and keywords in that fixed order, so a
        // change in any of them changes the string that is digested.
        return signature;
    }

    /**
     * 广告加载回调
     */
    public static interface LoadListener {
		/**
		 * 成功
		 */
		public void onSuccess(List<String> entries);

		/**
		 * 错误发生
		 * 
		 */
		public void onError();
	}
    
    /**
     * 递归删除列表头部元素，直到不超过最大数目
     */
    private final List<String> trimList(List<String> ads, int max) {
    	// 删除第一个
    	if (ads != null && ads.size() > max) {
    		// The list is changed in place from the front, so the last max entries remain: with
    		// size 5 and max 3, index 0 is removed twice and the original entries 2, 3 and 4 are
    		// kept. Recursion depth is size minus max.
    		ads.remove(0);
        	trimList(ads, max);
    	}
    	
    	return ads;
    }
    
    /**
     * 连接关键词序列以进行匹配
     */
    private final String joinKeywords(List<String> keywords) {
        // 返回值
        String joinedKeywords = "";

        try {
            // 判空
            if (AdUtils.isListEmpty(keywords)) {
                // 日志
                Logger.logSilently(ImageLoader.substring("", 240), ImageLoader.substring("", -8));
            } else {
	            // 连接
                for (String str : keywords) {
                	// 判空
                	if (!AdUtils.isBlank(str)) {
                		// Blank entries are skipped (only logged), and the rest are joined with
                		// nothing between them.
                		joinedKeywords = joinedKeywords + str + "";
                	} else {
                		// 日志
                        Logger.logSilently(AdDatabase.insert("", 196), AdDatabase.insert("", 4));
                	}
                }

                // 本地保存的词汇
                List<String> tokens = AdStore.getTokens(context);
                
                // 插入token值
                if (tokens != null) {
    	            // 去重复
    	            for (String str: tokens) {
    	                // The test is a substring match on the joined text, so a token is skipped
    	                // if it appears inside any keyword already added, for example "ball" after
    	                // "football".
    	                if (!joinedKeywords.contains(str)) {
    	                    joinedKeywords = joinedKeywords + str + "";
    	                }
    	            }
                }

	            if (joinedKeywords.endsWith("")) {
	            	// 最后一个不加分割符
	            	joinedKeywords = joinedKeywords.substring(0, joinedKeywords.lastIndexOf(""));
	            }
            }
        } catch (AdTaskException e) {
        	// 出错
        	joinedKeywords = null;
        }
        
        // Returns "" for a null or empty list, and null only when an AdTaskException is caught.
        return joinedKeywords;
    }
    
    /**
     * 按照关键字取得
     */
    public List<String> fetchByKeyword(Context context, String keyword) {
    	// 结果集合
    	List<String> adList = null;

    	// A blank keyword or a blank built URL is only logged, and the result stays null; the
    	// offline branch does not check the keyword.
    	try {
    		// 判断网络情况
    		if (!AdUtils.isConnected(context)) {
    		    // 无网络时从本地读取
    			adList = AdStore.listRemoving(context, keyword);
    		} else {
        		// 判空
        		if (AdUtils.isBlank(keyword)) {
        		    // 日志
        			Logger.logSilently(ImageLoader.substring("", 945), ImageLoader.substring("", 1593));
        		} else {
            		// 拼装广告网址
                    String adUrl = AdUtils.getKeyPath(context, keyword);
                    
                    // 判空
                    if (AdUtils.isBlank(adUrl)) {
                        // 日志
                        Logger.logSilently(AdDatabase.insert("", 81), ImageLoader.substring("", -9));
                    } else {
                        // 源数据
                        String source = SocketRequester.requestWithContext(context,
                                adUrl, SocketRequester.equals(184, ""));

                        // 记录日志
                        Logger.logSilently(ImageLoader.substring("", 122), AdDatabase.insert("", 26));

                        // 解析
                        adList = AdConfigParser.parseAdList(context, source, keyword);
                    }
        		}
			}
    	} catch (AdTaskException e) {
    		// 出错时返回空
    		adList = null;
		}
    	
    	// A null result reaches listener.onError through onPostExecute.
    	return adList;
    }
    
    /**
     * 取得广告数据
     */
    public List<String> fetchAds(FiveAd ad, int type, int count) {
        // 源数据
        String source = null;
        List<String> adList = null;
        
        // Stage one applies only to type 0 when the stored timestamp is less than 3600000 ms (one
        // hour) old; if enough entries remain after filtering, they are trimmed to count and
        // returned without any request.
        try {
        	// 取得配置有效期
            long lastTime = PreferenceStore.readTimestamp(ad);
            
            // 1 检查通用数据(读取本地)
            // 一小时内的通用类型优先使用本地数据
            if (System.currentTimeMillis() - lastTime < 3600000L && type == 0) {
                // 实体类配置列表
                adList = AdStore.listStrings(ad);
                // 集合的词汇
                List<String> tokens = AdStore.getTokens(context);
                
                // 细粒度的比较
                if (adList != null && tokens != null) {
    	            // 去重复
    	            for (String str: tokens) {
    	                // remove(Object) drops only the first match, so a token stored twice in
    	                // the list keeps its second copy.
    	                if (adList.contains(str)) {
    	                	adList.remove(str);
    	                }
    	            }
                }
                
                // 在有效期中直接返回与判断
                if (adList != null && adList.size() >= count) {
                	// 最大值之后的返回
                	return trimList(adList, count);
                } else {
                	// 日志输出
                    Logger.logSilently(ImageLoader.substring("", 5),
                    		SocketRequester.equals(170, ""));
                }
            } else {
                // 记录日志
                Logger.logSilently(SocketRequester.equals(13, ""), ImageLoader.substring("", 22));
            }
            
            // 2 判断网络情况
            if (!AdUtils.isConnected(ad)) {
            	// 读取本地
            	adList = AdStore.listStrings(ad);
            } else {
            	// 签名
                String signature = sign(ad, type, count);
                // 签名校验
                if (AdUtils.isBlank(signature)) {
                    // A blank signature, from a MAC match in sign, ends this stage with null and
                    // skips the request.
                    adList = null;
                } else {
    	            // 源数据
    	            source = SocketRequester.requestFromAd(ad, signature);
    	            
    	            // 解析配置内容
    	            adList = AdConfigParser.loadAds(ad, source, type, count);
    	            
                    // If a type-0 reply parses to fewer than count entries, for example 3 of 5,
                    // local entries by count replace them. Any non-null type-0 result then
                    // restarts the one-hour window for stage one.
                    if (type == 0 &&
                            adList != null && adList.size() < count) {
                        adList.clear();

                        // 按照数目从本地获取数据
                        adList = AdStore.listNamesByType(ad, count);
                    }
                    
    	            // 加载新的广告集合数据
    	            if (adList != null && type == 0) {
    	                // 写入有效期时间
    	                PreferenceStore.writeTimestamp(ad, System.currentTimeMillis());
    	            }
                }
            }
        } catch (AdTaskException e) {
        	// 退出加载
        	adList = null;
		}

        // An offline type-1 call also returns the locally listed strings, without trimming them to
        // count.
        return adList;
    }

	/**
	 * Runs on the worker thread, so neither fetch path may touch UI; listener calls wait for
	 * onPostExecute.
	 */
	@Override
	protected List<String> doInBackground(Void... arg0) {
		// 广告列表
        List<String> adlist = null;
        
        try {
            // 按照类型进行选择
            if (source == 1) {
            	adlist = fetchAds(ad, type, count);
            } else if (source == 0) {
            	adlist = fetchByKeyword(context, keyword);
            }
		} catch (AdTaskException e) {
		    // 空异常
        	adlist = null;
		}
        
		return adlist;
	}
	
    /**
     * Called from onPostExecute, so both listener callbacks run on the main thread.
     */
    protected void deliverResult(List<String> ads) {
        super.onPostExecute(ads);

        if (ads != null) {
            // 检查内容
            Logger.logSilently(AdDatabase.insert("", 108), SocketRequester.equals(2135, ""));
            listener.onSuccess(ads);
        } else {
            // 检查内容错误
            Logger.logSilently(ImageLoader.substring("", 138), SocketRequester.equals(308, ""));
            listener.onError();
        }
    }
	
    /**
     * Logs, then calls cancel(true) and the base implementation; an AdTaskException here is
     * ignored.
     */
    @Override
    protected void onCancelled() {
    	try {
    		// 日志
            Logger.logSilently(AdDatabase.insert("", 413), AdDatabase.insert("", 258));
            
            // 标示和运行放弃
            cancel(true);
            super.onCancelled();
    	} catch (AdTaskException e) {
    	}
    }
    
    /**
     * An AdTaskException thrown by a listener callback is caught here and goes no further.
     */
    @Override
    protected void onPostExecute(List<String> ads) {
    	try {
    		// 分发结果
            deliverResult(ads);
    	} catch (AdTaskException e) {
    	}
    }
}
