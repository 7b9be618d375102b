/*
 * Shows a share panel as an activity and sends content to one of five ShareSDK platforms. A caller
 * starts it through a static doShareWithType, doShareImage, share or quickShare method. That
 * method packs either the content or a server lookup key into the intent and stores the result
 * listener in a static field. init reads those extras and builds a ShareContent into param, either
 * directly or after a server request, then shows the panel or, when a platform name was given,
 * shares at once. Every share goes through shareSilently, which checks and completes the params
 * map in formatShareData, turns it into Platform.ShareParams and registers this activity as the
 * SDK listener that forwards results and finishes.
 */
package me.tallaro.android.base.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.tools.utils.ResHelper;
import com.mob.tools.utils.UIHandler;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import me.tallaro.android.base.R;
import me.tallaro.android.base.activity.BaseActivity;
import me.tallaro.android.base.entity.ShareDataEntity;
import me.tallaro.android.base.network.RxSubscribe;
import me.tallaro.android.base.repo.RepoProvider;
import me.tallaro.android.base.widget.ToastUtils;
import me.tallaro.sharesdk.model.ShareContent;

/**
 * The activity receives the ShareSDK result for whichever platform it started sharing to. param
 * and shareType are filled during init and read when a share starts.
 */
public class SharePlatformDialog extends BaseActivity implements View.OnClickListener, PlatformActionListener
{

	/**
	 * Server tag from the launching intent. It is set only on the server-lookup path in init and
	 * is otherwise null, so the rating check in shareDataToShareParams matches only on that path.
	 */
	private String shareType;

	/**
	 * Content to share, null until setShareParam runs. formatShareData and shareDataToShareParams
	 * read it without a null check, so no share may start before it is set; on the server path
	 * that happens only once the response arrives.
	 */
	private ShareContent param = null;

	/**
	 * Each constant carries the tag that doShareWithType sends as the shareType extra and that
	 * init passes to the share-URL request.
	 */
	public enum ShareType
	{
		APP_SHARE("appCompanyShare"), ARTICLE_SHARE("articleShare"), RATING_SHARE("ratingShare"),
		RECRUIT_SHARE("recruitShare"), RECOMMEND_LETTER("recommendationShare"), ACTIVITY_RANK_SHARE("activityRankShare"),
		ZHIME_ACTIVITY_SHARE("zhimeActivityShare"), TOPIC_SHARE("topicShare");

		String shareTag;

		ShareType(String tag)
		{
			shareTag = tag;
		}

		public String getShareTag()
		{
			return shareTag;
		}
	}

	/**
	 * Receives the outcome of requestShareDataWithType: the entity from the server, or an
	 * exception carrying only the server message.
	 */
	public interface ShareDataCallback
	{
		void onError(Throwable e);

		void shareDataCallback(ShareDataEntity shareData);
	}

	@Override
	protected int getLayoutRes()
	{
		return R.layout.common_frag_share_platform_dialog;
	}

	@Override
	protected boolean needButterKnife()
	{
		return false;
	}

	/**
	 * Picks the content source from the intent in this order: an extra bundle holding title,
	 * explain, url and icon; else a bitmap extra; else a server request keyed by shareType, goalId
	 * and articleType.
	 */
	@Override
	protected void init(Bundle savedInstanceState)
	{

		findViewById(R.id.rl_all).setOnClickListener(this);
		findViewById(R.id.tv_cancel).setOnClickListener(this);

		findViewById(R.id.ll_weifriend).setOnClickListener(this);

		// The panel starts hidden and is made visible only once content exists and no target
		// platform was named.
		final View contentView = findViewById(R.id.share_content);
		contentView.setVisibility(View.GONE);
		findViewById(R.id.ll_weichat).setOnClickListener(this);
		findViewById(R.id.ll_qq).setOnClickListener(this);
		findViewById(R.id.ll_sina_weibo).setOnClickListener(this);
		findViewById(R.id.ll_qzone).setOnClickListener(this);

		Bundle bundle = getIntent().getBundleExtra("extra");

		if (bundle != null)
		{
			String title = bundle.getString("title");
			String explain = bundle.getString("explain");
			String url = bundle.getString("url");
			String icon = bundle.getString("icon");

			initShareParam(contentView, title, explain, url, icon);
		}
		else
		{
			// The extra holds a path string, which becomes the image path. The panel is shown
			// straight away and no platform shortcut applies on this path.
			String bitmap = getIntent().getStringExtra("bitmap");
			if (bitmap != null)
			{
				ShareContent content = new ShareContent();
				content.setImagePath(bitmap);
				setShareParam(content);
				contentView.setVisibility(View.VISIBLE);

			}
			else
			{
				shareType = getIntent().getStringExtra("shareType");

				String goalId = getIntent().getStringExtra("goalId");
				String articleType = getIntent().getStringExtra("articleType");

				// On failure the message is toasted and the activity closes. On success the
				// response fields go through the same initShareParam call used for bundled
				// content.
				requestShareDataWithType(shareType, goalId, articleType, new ShareDataCallback()
				{
					@Override
					public void shareDataCallback(ShareDataEntity shareData)
					{
						initShareParam(contentView, shareData.getTitle(), shareData.getExplain(), shareData.getUrl(),
						               shareData.getPic());
					}

					@Override
					public void onError(Throwable e)
					{
						ToastUtils.show(SharePlatformDialog.this, e.getMessage());
						finish();
					}
				});
			}
		}

	}

	/**
	 * The one url fills the title URL, URL and site URL alike. The method then decides between
	 * showing the panel and sharing immediately.
	 */
	private void initShareParam(final View contentView, String title, String explain, String url, String icon)
	{
		ShareContent content = new ShareContent();
		content.setTitle(title);
		content.setTitleUrl(url);
		content.setUrl(url);
		content.setSiteUrl(url);
		content.setText(explain);
		content.setImageUrl(icon);

		setShareParam(content);

		// A named platform is shared to at once and the activity closes. A name matching none of
		// the five leaves platform null, so the panel stays hidden and the activity stays open.
		String platformName = getIntent().getStringExtra("platformName");
		if (TextUtils.isEmpty(platformName))
		{
			contentView.setVisibility(View.VISIBLE);
		}
		else
		{
			Platform platform = null;
			if (WechatMoments.NAME.equals(platformName))
			{
				platform = ShareSDK.getPlatform(WechatMoments.NAME);
			}
			else if (Wechat.NAME.equals(platformName))
			{
				platform = ShareSDK.getPlatform(Wechat.NAME);
			}
			else if (SinaWeibo.NAME.equals(platformName))
			{
				platform = ShareSDK.getPlatform(SinaWeibo.NAME);
			}
			else if (QQ.NAME.equals(platformName))
			{
				platform = ShareSDK.getPlatform(QQ.NAME);
			}
			else if (QZone.NAME.equals(platformName))
			{
				platform = ShareSDK.getPlatform(QZone.NAME);
			}

			if (platform != null)
			{
				shareSilently(platform);
				finish();
			}
		}
	}

	/**
	 * rl_all and tv_cancel close without sharing. Each platform row shares through shareSilently
	 * and finishes at once; SDK callbacks on this instance still forward to the static listener.
	 */
	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.rl_all)
		{
			finish();
		}
		else if (v.getId() == R.id.tv_cancel)
		{
			finish();
		}
		else if (v.getId() == R.id.ll_weifriend)
		{
			Platform wechatMoments = ShareSDK.getPlatform(this, WechatMoments.NAME);
			shareSilently(wechatMoments);
			finish();
		}
		else if (v.getId() == R.id.ll_weichat)
		{
			Platform wechat = ShareSDK.getPlatform(this, Wechat.NAME);
			shareSilently(wechat);
			finish();
		}
		else if (v.getId() == R.id.ll_qq)
		{
			Platform qq = ShareSDK.getPlatform(this, QQ.NAME);
			shareSilently(qq);
			finish();
		}
		else if (v.getId() == R.id.ll_sina_weibo)
		{
			Platform sina = ShareSDK.getPlatform(this, SinaWeibo.NAME);
			shareSilently(sina);
			finish();
		}
		else if (v.getId() == R.id.ll_qzone)
		{
			Platform qQZone = ShareSDK.getPlatform(this, QZone.NAME);
			shareSilently(qQZone);
			finish();
		}
	}

	/**
	 * Shows the loading indicator, fetches the share data and hands it to callback. The error path
	 * passes on only the message and drops the code, and the indicator is dismissed in
	 * _onComplete.
	 */
	public void requestShareDataWithType(String shareType, String goalId, String articleType, final ShareDataCallback callback)
	{
		showLoading();
		RepoProvider.getInstance().getBizRepo().getShareUrl(shareType, goalId, articleType)
		            .subscribe(new RxSubscribe()
		            {
			            @Override
			            protected void _onNext(Object o)
			            {
				            // The repository result is cast unchecked, so any other type throws
				            // ClassCastException here.
				            ShareDataEntity shareData = (ShareDataEntity) o;
				            handleData(shareData);
			            }

			            protected void handleData(ShareDataEntity shareData)
			            {
				            callback.shareDataCallback(shareData);
			            }

			            @Override
			            protected void _onError(String code, String message)
			            {
				            callback.onError(new Exception(message));
			            }

			            @Override
			            protected void _onComplete()
			            {
				            SharePlatformDialog.this.dismissLoading();
			            }

			            @Override
			            public void onSubscribe(Disposable disposable)
			            {
				            SharePlatformDialog.this.addSubscription(disposable);
			            }
		            });
	}

	public void setShareParam(ShareContent shareParam)
	{
		this.param = shareParam;

	}

	/**
	 * Prepares param's map for plat and reports whether sharing may go ahead. The map is edited in
	 * place, so the changes stay in param for later shares. It returns false, after a toast, when
	 * plat is one of the listed platforms and isClientValid is false.
	 */
	final boolean formatShareData(Platform plat)
	{
		boolean vaild = true;

		HashMap<String, Object> data = param.getParams();
		String name = plat.getName();
		// For these platforms the link is appended to the text on a new line, so text T and
		// titleUrl U become T, a newline, then U. If either value is empty the text is left alone.
		if (SinaWeibo.NAME.equals(name) || "ShortMessage".equals(name) || "Email".equals(name))
		{
			String text = (String) data.get("text");
			String url = (String) data.get("titleUrl");
			if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(url))
			{
				data.put("text", text + "\n" + url);
			}
		}

		boolean isAliPay = "Alipay".equals(name) || "AlipayMoments".equals(name);
		if (isAliPay && !plat.isClientValid())
		{
			toast("ssdk_alipay_client_inavailable");
			vaild = false;
		}
		else if ("KakaoTalk".equals(name) && !plat.isClientValid())
		{
			toast("ssdk_kakaotalk_client_inavailable");
			vaild = false;
		}
		else if ("KakaoStory".equals(name) && !plat.isClientValid())
		{
			toast("ssdk_kakaostory_client_inavailable");
			vaild = false;
		}
		else if ("Line".equals(name) && !plat.isClientValid())
		{
			toast("ssdk_line_client_inavailable");
			vaild = false;
		}
		else if ("WhatsApp".equals(name) && !plat.isClientValid())
		{
			toast("ssdk_whatsapp_client_inavailable");
			vaild = false;
		}
		else if ("Pinterest".equals(name) && !plat.isClientValid())
		{
			toast("ssdk_pinterest_client_inavailable");
			vaild = false;
		}
		else if ("Instagram".equals(name) && !plat.isClientValid())
		{
			toast("ssdk_instagram_client_inavailable");
			vaild = false;
		}
		else if (QZone.NAME.equals(name) && !plat.isClientValid())
		{
			// QZone and the WeChat names use literal Chinese messages, which toast shows as given
			// when no string resource has that name.
			toast("未安装QQ，不能分享~");
			vaild = false;
		}
		else
		{
			boolean isLaiwang	 = "Laiwang".equals(name);
			boolean isLaiwangMoments = "LaiwangMoments".equals(name);
			if ((isLaiwang || isLaiwangMoments) && !plat.isClientValid())
			{
				toast("ssdk_laiwang_client_inavailable");
				vaild = false;
			}
			else
			{
				boolean isYiXin = "YixinMoments".equals(name) || "Yixin".equals(name);
				if (isYiXin && !plat.isClientValid())
				{
					toast("ssdk_yixin_client_inavailable");
					vaild = false;
				}
				else
				{
					boolean isWechat = "WechatFavorite".equals(name) || Wechat.NAME.equals(name) || WechatMoments.NAME.equals(name);
					if (isWechat && !plat.isClientValid())
					{
						toast("未安装微信，不能分享~");
						vaild = false;
					}
					else if ("FacebookMessenger".equals(name) && !plat.isClientValid())
					{
						toast("ssdk_facebookmessenger_client_inavailable");
						vaild = false;
					}
					else if (!data.containsKey("shareType"))
					{
						int shareType = 2;
						// A missing entry becomes the text "null", which names no existing file,
						// so it falls into the branch below.
						String imagePath = String.valueOf(data.get("imagePath"));
						if (imagePath == null || !new File(imagePath).exists())
						{
							// With no image file, a usable bitmap plus a non-empty url gives 4, or
							// 5 when a WeChat target also has musicUrl. Without url the value
							// stays 2.
							Bitmap viewToShare = ResHelper.forceCast(data.get("viewToShare"));
							if (viewToShare != null && !viewToShare.isRecycled())
							{
								if (data.containsKey("url") && !TextUtils.isEmpty(data.get("url").toString()))
								{
									if (data.containsKey("musicUrl") && !TextUtils.isEmpty(data.get("musicUrl").toString()) && isWechat)
									{
										shareType = 5;
									}
									else
									{
										shareType = 4;
									}
								}
							}
							else
							{
								// Without a bitmap: an imageUrl ending in .gif for WeChat gives 9,
								// and a url gives 4 or 5 as above. A non-empty imageUrl without
								// url keeps 2, and no imageUrl at all gives 1.
								Object imageUrl = data.get("imageUrl");
								if (imageUrl != null && !TextUtils.isEmpty(String.valueOf(imageUrl)))
								{
									if (String.valueOf(imageUrl).endsWith(".gif") && isWechat)
									{
										shareType = 9;
									}
									else if (data.containsKey("url") && !TextUtils.isEmpty(data.get("url").toString()))
									{
										if (data.containsKey("musicUrl") && !TextUtils.isEmpty(data.get("musicUrl").toString()) && isWechat)
										{
											shareType = 5;
										}
										else
										{
											shareType = 4;
										}

									}
								}
								else
								{
									shareType = 1;
								}
							}
						}
						else if (imagePath.endsWith(".gif") && isWechat)
						{
							shareType = 9;
						}
						else if (data.containsKey("url") && !TextUtils.isEmpty(data.get("url").toString()))
						{
							if (data.containsKey("musicUrl") && !TextUtils.isEmpty(data.get("musicUrl").toString()) && isWechat)
							{
								shareType = 5;
							}
							else
							{
								shareType = 4;
							}
						}
						data.put("shareType", shareType);
					}
				}
			}
		}
		return vaild;
	}

	/**
	 * Posts through UIHandler and builds the toast when the message is handled. text is first
	 * looked up as a string resource name and shown literally when the lookup returns 0 or less.
	 */
	private void toast(final String text)
	{
		UIHandler.sendEmptyMessage(0, new Handler.Callback()
		{
			@Override
			public boolean handleMessage(Message msg)
			{
				int resId = ResHelper.getStringRes(SharePlatformDialog.this, text);
				if (resId > 0)
				{
					ToastUtils.show(SharePlatformDialog.this, resId);
				}
				else
				{
					ToastUtils.show(SharePlatformDialog.this, text);
				}

				return false;
			}
		});
	}

	/**
	 * Builds the SDK params from param's map. It returns null after a toast when plat or the map
	 * is null, or when writing the screenshot throws.
	 */
	final Platform.ShareParams shareDataToShareParams(Platform plat)
	{
		Platform.ShareParams sp = null;
		HashMap<String, Object> data = param.getParams();

		if (plat != null && data != null)
		{
			// 评分分享到朋友圈时使用朋友圈专用参数
			if (ShareType.RATING_SHARE.getShareTag().equals(shareType)
					&& WechatMoments.NAME.equals(plat.getName()))
			{
				param.setParams(param.getMomentsParams());
			}

			try
			{
				String imagePath = ResHelper.forceCast(data.get("imagePath"));
				Bitmap viewToShare = ResHelper.forceCast(data.get("viewToShare"));

				// A bitmap with no image path is written as a quality-100 JPEG into the screenshot
				// cache directory, named by the current time in milliseconds, and its absolute
				// path is stored as imagePath.
				if (TextUtils.isEmpty(imagePath) && viewToShare != null && !viewToShare.isRecycled())
				{
					String cache = ResHelper.getCachePath(plat.getContext(), "screenshot");
					File file = new File(cache, String.valueOf(System.currentTimeMillis()) + ".jpg");
					FileOutputStream fos = new FileOutputStream(file);
					viewToShare.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.flush();
					fos.close();

					data.put("imagePath", file.getAbsolutePath());
				}
			}
			catch (Throwable t)
			{
				t.printStackTrace();
				toast("ssdk_oks_share_failed");
				return sp;
			}

			sp = new Platform.ShareParams(data);
		}
		else
		{
			toast("ssdk_oks_share_failed");
		}

		return sp;
	}

	/**
	 * Passes the result to the listener stored by the most recent launch, then closes this
	 * activity; onError and onCancel below do the same.
	 */
	@Override
	public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap)
	{
		if (listener != null)
		{
			listener.onComplete(platform, i, hashMap);
		}
		finish();
		Logger.d("share onComplete");
	}

	@Override
	public void onError(Platform platform, int i, Throwable throwable)
	{
		if (listener != null)
		{
			listener.onError(platform, i, throwable);
		}
		finish();
		Logger.e("share onError" + platform.getName());
	}

	@Override
	public void onCancel(Platform platform, int i)
	{
		Logger.i("share onCancel" + platform.getName());
		if (listener != null)
		{
			listener.onCancel(platform, i);
		}
		finish();
	}

	/**
	 * Checks, converts and shares. A failed check closes the activity here, while a null result
	 * from the conversion leaves closing to the caller, and every caller in this class finishes
	 * right after.
	 */
	final void shareSilently(Platform plat)
	{
		boolean vaild = formatShareData(plat);
		if (vaild)
		{
			Platform.ShareParams sp = shareDataToShareParams(plat);
			if (sp != null)
			{
				plat.setPlatformActionListener(this);
				plat.share(sp);
			}
		}
		else
		{
			finish();
		}
	}

	/**
	 * Static, so each launch overwrites it and the most recent launcher receives callbacks from
	 * any instance; nothing here clears it.
	 */
	private static PlatformActionListener listener;

	/**
	 * Chains through the ShareType overloads down to the six-argument version, with goalId,
	 * articleType and platform name all null.
	 */
	public static void doShareWithType(Context context, ShareType shareType, PlatformActionListener listener)
	{
		doShareWithType(context, shareType, null, listener);
	}

	/**
	 * Only non-empty goalId, articleType and shareName are added, so missing ones read back as
	 * null in init. FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start this activity.
	 */
	public static void doShareWithType(Context context, String shareType, String goalId, String articleType, PlatformActionListener listener, String shareName)
	{
		Intent intent = new Intent(context, SharePlatformDialog.class);
		if (shareType != null)
		{
			intent.putExtra("shareType", shareType);
		}
		if (!TextUtils.isEmpty(goalId))
		{
			intent.putExtra("goalId", goalId);
		}
		if (!TextUtils.isEmpty(articleType))
		{
			intent.putExtra("articleType", articleType);
		}
		if (!TextUtils.isEmpty(shareName))
		{
			intent.putExtra("platformName", shareName);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		SharePlatformDialog.listener = listener;
		context.startActivity(intent);
	}

	public static void doShareWithType(Context context, String shareType, String goalId, String articleType, PlatformActionListener listener)
	{
		doShareWithType(context, shareType, goalId, articleType, listener, null);
	}

	public static void doShareWithType(Context context, ShareType shareType, String goalId, String articleType, PlatformActionListener listener)
	{
		doShareWithType(context, shareType.getShareTag(), goalId, articleType, listener);
	}

	public static void doShareWithType(Context context, ShareType shareType, String goalId, PlatformActionListener listener)
	{
		doShareWithType(context, shareType, goalId, null, listener);
	}

	/**
	 * Passes Wechat.NAME as the platform, so initShareParam shares as soon as the server data
	 * arrives instead of showing the panel.
	 */
	public static void doQuickWeichatShareWithType(Context context, ShareType shareType, String goalId, PlatformActionListener listener)
	{
		doShareWithType(context, shareType.getShareTag(), goalId, null, listener, Wechat.NAME);
	}

	/**
	 * Same as the WeChat shortcut above, but targets WechatMoments.
	 */
	public static void doQuickWeiFriendShareWithType(Context context, ShareType shareType, String goalId, PlatformActionListener listener)
	{
		doShareWithType(context, shareType.getShareTag(), goalId, null, listener, WechatMoments.NAME);
	}


	/**
	 * The path travels as the bitmap extra, which init turns into image-only content.
	 */
	public static void doShareImage(Context context, String bitmap, PlatformActionListener listener)
	{
		Intent intent = new Intent(context, SharePlatformDialog.class);
		intent.putExtra("bitmap", bitmap);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		SharePlatformDialog.listener = listener;
		context.startActivity(intent);
	}

	/**
	 * Puts the fields in the extra bundle, the first source init checks, so no server request is
	 * made.
	 */
	public static void share(Context context, String title, String explain, String url, String icon, PlatformActionListener listener)
	{
		Intent intent = new Intent(context, SharePlatformDialog.class);
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("explain", explain);
		bundle.putString("icon", icon);
		bundle.putString("url", url);
		intent.putExtra("extra", bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		SharePlatformDialog.listener = listener;
		context.startActivity(intent);
	}

	/**
	 * Like share, but with an optional platform name that makes initShareParam share at once.
	 */
	public static void quickShare(Context context, String title, String explain, String url, String icon, PlatformActionListener listener, String shareName)
	{
		Intent intent = new Intent(context, SharePlatformDialog.class);
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("explain", explain);
		bundle.putString("icon", icon);
		bundle.putString("url", url);
		intent.putExtra("extra", bundle);
		if (!TextUtils.isEmpty(shareName))
		{
			intent.putExtra("platformName", shareName);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		SharePlatformDialog.listener = listener;
		context.startActivity(intent);
	}

}
