/*
 * Uploads pending image records to Alibaba Cloud OSS, either from a background loop that drains
 * the local database or for a single bean handed in by a caller. upload() picks one of three
 * credential paths by auth type, asks the IOssUpload host for STS credentials or a form-field map,
 * then passes the bean to uploadWithSts or uploadWithForm and blocks on a latch until a result
 * callback fires. Results go to the host's own callbacks for database-driven uploads and to the
 * caller's IUploadCallback otherwise. Clients are cached per upload type in static maps shared by
 * every instance, and an AccessDenied reply sets retryState so the loop pauses and restarts a
 * minute later.
 */
package com.pelvaren.common.upload.upload.internal;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.pelvaren.architecture.utils.CompatUtils;
import com.pelvaren.common.upload.db.bean.PendingUploadDbEntity;
import com.pelvaren.common.upload.oss.OSSFormClient;
import com.pelvaren.common.upload.oss.OSSSTSClient;
import com.pelvaren.common.upload.oss.bean.FormPostObjectRequest;
import com.pelvaren.common.upload.oss.bean.FormPostObjectResult;
import com.pelvaren.common.upload.upload.auth.IGetOssAuthConfigListener;
import com.pelvaren.common.upload.upload.auth.IGetOssAuthConfigMapListener;
import com.pelvaren.common.upload.upload.bean.AuthType;
import com.pelvaren.common.upload.upload.bean.OssAuthSTSConfigBean;
import com.pelvaren.common.upload.upload.bean.OssPendingUploadBean;
import com.pelvaren.common.upload.utils.DbBeanUtils;
import com.pelvaren.common.upload.utils.LogUtils;
import com.pelvaren.common.upload.utils.OssUtils;
import com.pelvaren.custom.thread.AppExecutors;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * 阿里云对象存储上传器
 */
public class OssUploadClient {

	public static final String TAG = "OssUploadClient";

	/**
	 * Client caches keyed by upload type; being static, every OssUploadClient instance reads and
	 * mutates the same client objects.
	 */
	public static final SparseArray<OSSSTSClient> stsClients;
	public static final SparseArray<OSSFormClient> formClients;

	static {
		stsClients = new SparseArray<>();
		formClients = new SparseArray<>();
	}

	public final Context context;
	public final IOssUpload upload;
	/**
	 * Pause in milliseconds after each database record is processed, successful or not; the
	 * two-argument constructor uses 500.
	 */
	public final long retryDelay;

	/**
	 * Set true by the worker thread itself, not by start(); start() checks it to avoid launching a
	 * second loop while one is running.
	 */
	public volatile boolean uploading;

	/**
	 * Checked only at the top of each loop pass, so stop() lets an upload already blocked in
	 * upload() finish before the thread exits.
	 */
	public volatile boolean stopped;

	/**
	 * 0：正常；1：无权限，需要稍后重试；2：已安排重试
	 */
	public volatile int retryState;


	public Thread workerThread = null;

	public boolean restrictSync = false;

	public OssUploadClient(@NonNull Context context,
						   @NonNull IOssUpload ossUpload){
        this(context,ossUpload,500L);

	}

	public OssUploadClient(@NonNull Context context,
						   @NonNull IOssUpload ossUpload,
						   long delayTime) {
		this.context = context;
		this.upload = ossUpload;
		this.retryDelay = delayTime;
	}

	/**
	 * Runs from the 60-second scheduled task; clearing retryState first matters because the loop
	 * returns at once while it is non-zero.
	 */
	private void restartUpload() {
		retryState = 0;
		start();
	}


	/**
	 * 获取待上传的数据,然后进行上传
	 */
	private void runUploadLoop() {
		//使用循环
		while (!stopped) {
			// State 1 moves to 2 before scheduling, so repeated passes cannot schedule more than
			// one restart; state 2 simply exits and waits for that restart.
			if (retryState != 0) {
				uploading = false;
				if (retryState == 1) {
					retryState = 2;
					AppExecutors.getInstance().scheduleDelayed(this::restartUpload, 60 * 1000L);
				}
				// Leaves without the stop log line and without setting stopped, so a later start()
				// can run again once uploading is false.
				return;
			}
			//先获取数据库中的数据
			uploading = true;
			String uid = upload.getUid();
			// A row found by uid is used first, then the oldest pending row of another uid. When
			// neither exists the loop stops, so adding a new record later needs another start call.
			PendingUploadDbEntity entity = DbBeanUtils.findByUid(uid);
			if (entity == null) {
				entity = DbBeanUtils.findLatestByUid(uid);
			}
			try {
				if (entity != null) {
					upload(entity, true, null);
					// Reached only after upload() has returned, which waits on the latch, so
					// records are uploaded one at a time with retryDelay between them.
					Thread.sleep(retryDelay);
				}else{
					// With no pending row the flag is set and the while condition ends the loop on
					// the next check.
					stop();
				}
			}catch (Exception e)
			{
				// Any exception, including an interrupted sleep, is handled and the loop carries
				// on with the next record.
				CompatUtils.handleThrowable(e);
			}

		}

		uploading = false;
		LogUtils.logUpload("上传线程停止");
	}


	/**
	 * 	启动数据库上传业务
	 */
	public synchronized void start(){
		// A stopped loop whose thread has already cleared uploading can be restarted here; stopped
		// is reset so the new loop does not exit at once.
		if(upload != null && !uploading){
			stopped = false;
			workerThread = new Thread(this::runUploadLoop);
			workerThread.start();
			if(LogUtils.verbose){
				OSSLog.enableLog();
			}else{
				OSSLog.disableLog();
			}
			LogUtils.logUpload("开始上传");
		}
	}


	/**
	 * 上传单个数据对象并删除
	 */
	public boolean upload(final OssPendingUploadBean pendingUploadBean,
						  final boolean isAsyncUpload,
						  final IUploadCallback callback){
		// An empty uid counts as invalid input; for database-driven calls the record is marked
		// failed instead of reporting through a callback.
		if (upload == null || pendingUploadBean == null || TextUtils.isEmpty(pendingUploadBean.getUid())) {
			if (isAsyncUpload) {
				markFailed(pendingUploadBean, "", "参数异常");
			} else {
				if (callback != null) {
					// Code 10 marks bad input; the object key is passed as null because none is
					// known yet.
					CompatUtils.runSafely(() -> callback.onUploadFailed(10, pendingUploadBean == null ? null : pendingUploadBean.getBusinessId(), null, "参数异常"));
				}
			}
			LogUtils.logUpload("参数异常");
			return false;
		}
		// Each credential path counts this latch down exactly once per attempt, in its
		// config-error, config-empty, upload-success or upload-failure branch, which is what
		// releases the wait below.
		CountDownLatch latch = new CountDownLatch(1);
		// A one-element array lets the anonymous callbacks write the outcome; it is set before
		// countDown, so the waiting thread sees it after await returns.
		final boolean[] result = {false};
		// 需要根据方式判断获取STS凭证还是Form凭证
		//同步请求服务器凭证
		//开始进行上传
		switch (AuthType.typeOf(pendingUploadBean.getAuthType())) {
			case FORM_DB:
				CompatUtils.runSafely(() -> fetchDbFormAuth(pendingUploadBean, latch, isAsyncUpload, callback, result));
				break;
			case STS:
				CompatUtils.runSafely(() -> fetchStsAuth(latch, isAsyncUpload, pendingUploadBean, callback, result));
				break;
			case FORM_EXTERN:
				CompatUtils.runSafely(() -> fetchExternFormAuth(pendingUploadBean, latch, isAsyncUpload, callback, result));
				break;
			default:
				// An unknown auth type returns false with no callback and no change to the
				// database record.
				return false;
		}
		try {
			// The latch is counted down before the outer callbacks run, so this thread may resume
			// while success or failure handling is still in progress.
			latch.await();
		} catch (InterruptedException e) {
			CompatUtils.handleThrowable(e);
		}
		return result[0];
	}

	/**
	 * STS path: failure to get credentials reports code 11; otherwise the bean is uploaded with a
	 * first attempt (isRetry false) and the inner callback routes the result to the host when
	 * isAsyncUpload is true, or to the caller's callback.
	 */
	private void fetchStsAuth(CountDownLatch latch, boolean isAsyncUpload, OssPendingUploadBean bean, IUploadCallback callback, boolean[] result) {
		// 异步线程回调上传结果，这个线程等待回调结束才能结束；
		upload.getOssAuthConfig(
				OssUtils.isMainThread(),
				new IGetOssAuthConfigListener() {
					@Override
					public void onConfigError() {
						latch.countDown();
						CompatUtils.runSafely(
								() -> {
									if (isAsyncUpload) {
										upload.onUploadFailed(11, bean.getBusinessId(), bean.getObjectKey(), "获取配置失败");
									} else {
										if (callback != null) {
											callback.onUploadFailed(11, bean.getBusinessId(), bean.getObjectKey(), "获取配置失败");
										}
									}
								}
						);
						LogUtils.logUpload(String.format("%s;获取配置失败;", bean.getSimpleInfo()));
					}

					@Override
					public void onConfigLoaded(OssAuthSTSConfigBean configBean) {
						// A null config is treated the same as a config error, releasing the latch
						// with result still false.
						if (configBean == null) {
							latch.countDown();
							CompatUtils.runSafely(
									() -> {
										if (isAsyncUpload) {
											upload.onUploadFailed(11, bean.getBusinessId(), bean.getObjectKey(), "获取配置失败");
										} else {
											if (callback != null) {
												callback.onUploadFailed(11, bean.getBusinessId(), bean.getObjectKey(), "获取配置失败");
											}
										}
									}
							);
							LogUtils.logUpload(String.format("%s;获取配置失败;", bean.getSimpleInfo()));
						} else {
							uploadWithSts(getStsClient(context, configBean, bean.getUploadType()), bean, false, new IUploadCallback() {
								@Override
								public void onUploadSuccess(@Nullable String businessId, @Nullable String ossImageUrl, @Nullable String ossImageUrlRelative, @Nullable String serverCallbackReturnBody) {
									result[0] = true;

									latch.countDown();
									if (isAsyncUpload) {
										upload.onUploadSuccess(businessId, ossImageUrl, ossImageUrlRelative, serverCallbackReturnBody);
									} else {
										if (callback != null) {
											callback.onUploadSuccess(businessId, ossImageUrl, ossImageUrlRelative, serverCallbackReturnBody);
										}
									}
									LogUtils.logUpload(String.format("%s;上传成功;", bean.getSimpleInfo()));
								}

								@Override
								public void onUploadFailed(int code, @Nullable String businessId, @Nullable String ossImageUrlRelative, String msg) {
									latch.countDown();
									CompatUtils.runSafely(() -> {
										if (isAsyncUpload) {
											upload.onUploadFailed(code, businessId, ossImageUrlRelative, msg);
										} else {
											if (callback != null) {
												callback.onUploadFailed(code, businessId, ossImageUrlRelative, msg);
											}
										}
									});
									LogUtils.logUpload(String.format("%s;上传失败(%s);", bean.getSimpleInfo(), msg));
								}

								@Override
								public void onProgress(String businessId, String file, long currSize, long totalSize) {
									UploadCallbackDefaults.onProgress(this, businessId, file, currSize, totalSize);
								}

								@Override
								public void onBeanUpdated(OssPendingUploadBean bean) {
									UploadCallbackDefaults.onBeanUpdated(this, bean);
								}
							});
						}
					}
				});
	}

	/**
	 * External-form path: the host supplies a post URL and a field map for this bean; unlike the
	 * database-form path, a config failure here does not mark the record failed.
	 */
	private void fetchExternFormAuth(OssPendingUploadBean bean, CountDownLatch latch, boolean isAsyncUpload, IUploadCallback callback, boolean[] result) {
		// 异步线程回调上传结果，这个线程等待回调结束才能结束；
		upload.getOssAuthConfigMap(
				OssUtils.isMainThread(),
				bean,
				new IGetOssAuthConfigMapListener() {
					@Override
					public void onConfigError() {
						latch.countDown();
						CompatUtils.runSafely(
								() -> {
									if (isAsyncUpload) {
										upload.onUploadFailed(11, bean.getBusinessId(), bean.getObjectKey(), "获取配置失败");
									} else {
										if (callback != null) {
											callback.onUploadFailed(11, bean.getBusinessId(), bean.getObjectKey(), "获取配置失败");
										}
									}
								}
						);
						LogUtils.logUpload(String.format("%s;获取配置失败;", bean.getSimpleInfo()));
					}

					@Override
					public void onConfigMapLoaded(String postUrl, Map<String, String> configMap) {
						// Both a post URL and a field map are needed; an empty URL or a null map
						// reports code 11.
						if (TextUtils.isEmpty(postUrl) || configMap == null) {
							latch.countDown();
							CompatUtils.runSafely(
									() -> {
										if (isAsyncUpload) {
											upload.onUploadFailed(11, bean.getBusinessId(), bean.getObjectKey(), "获取配置失败");
										} else {
											if (callback != null) {
												callback.onUploadFailed(11, bean.getBusinessId(), bean.getObjectKey(), "获取配置失败");
											}
										}
									}
							);
							LogUtils.logUpload(String.format("%s;获取配置失败;", bean.getSimpleInfo()));
						} else {
							// The field map is stored on the bean because uploadWithForm reads it
							// back from there and fails with code 11 when it is null.
							bean.setAuthMap(configMap);
							uploadWithForm(getFormClient(context, postUrl, bean.getUploadType()), bean, false, new IUploadCallback() {
								@Override
								public void onUploadSuccess(@Nullable String businessId, @Nullable String ignore, @Nullable String ossImageUrlRelative, @Nullable String serverCallbackReturnBody) {
									result[0] = true;

									latch.countDown();
									if (isAsyncUpload) {
										// Form uploads have no presigned public URL, so null is
										// passed in its place.
										upload.onUploadSuccess(businessId, null, ossImageUrlRelative, serverCallbackReturnBody);
									} else {
										if (callback != null) {
											callback.onUploadSuccess(businessId, null, ossImageUrlRelative, serverCallbackReturnBody);
										}
									}
									LogUtils.logUpload(String.format("%s;上传成功;", bean.getSimpleInfo()));
								}

								@Override
								public void onUploadFailed(int code, @Nullable String businessId, @Nullable String ossImageUrlRelative, String msg) {
									latch.countDown();
									CompatUtils.runSafely(() -> {
										if (isAsyncUpload) {
											upload.onUploadFailed(code, businessId, ossImageUrlRelative, msg);
										} else {
											if (callback != null) {
												callback.onUploadFailed(code, businessId, ossImageUrlRelative, msg);
											}
										}
									});
									LogUtils.logUpload(String.format("%s;上传失败(%s);", bean.getSimpleInfo(), msg));
								}

								@Override
								public void onProgress(String businessId, String file, long currSize, long totalSize) {
									UploadCallbackDefaults.onProgress(this, businessId, file, currSize, totalSize);
								}

								@Override
								public void onBeanUpdated(OssPendingUploadBean bean) {
									UploadCallbackDefaults.onBeanUpdated(this, bean);
								}
							});
						}
					}
				});
	}

	/**
	 * The endpoint is used only when the client for this upload type is first created; later calls
	 * with a different post URL for the same type get the cached client unchanged.
	 */
	public final OSSFormClient getFormClient(@NonNull Context context,
										@NonNull String endpoint, int uploadType) {
		OSSFormClient formClient = formClients.get(uploadType);
		if (formClient == null) {
			formClient = new OSSFormClient(context, endpoint);
			formClients.put(uploadType, formClient);
		}
		return formClient;
	}

	/**
	 * A fresh credential provider is built on every call and swapped into a cached client, so the
	 * latest STS token always replaces the old one; the endpoint is only used at creation, while
	 * the bucket name is reset each time.
	 */
	public final OSSSTSClient getStsClient(@NonNull Context context,
									  @NonNull OssAuthSTSConfigBean ossAuthSTSConfigBean,
									  int uploadType) {
		OSSStsTokenCredentialProvider ossStsTokenCredentialProvider = new OSSStsTokenCredentialProvider(
				ossAuthSTSConfigBean.getAccessKeyId(),
				ossAuthSTSConfigBean.getAccessKeySecret(),
				ossAuthSTSConfigBean.getSecurityToken());
		OSSSTSClient stsClient = stsClients.get(uploadType);
		if (stsClient == null) {
			stsClient = new OSSSTSClient(context, ossAuthSTSConfigBean.getEndpoint(), ossStsTokenCredentialProvider);
			stsClients.put(uploadType, stsClient);
		} else {
			stsClient.updateCredentialProvider(ossStsTokenCredentialProvider);
		}
		stsClient.setBucketName(ossAuthSTSConfigBean.getBucketName());
		return stsClient;
	}

	public final void uploadWithForm(final OSSFormClient ossClient,
								final OssPendingUploadBean bean,
								final boolean isRetry,
								final IUploadCallback callback) {
		// Null bean or client reports code 10 and returns before any database change.
		if (bean == null) {
			if (callback != null) {
				CompatUtils.runSafely(() -> callback.onUploadFailed(10, null, null, "pending data can not be null"));
			}
			return;
		}
		if (ossClient == null) {
			if (callback != null) {
				CompatUtils.runSafely(() -> callback.onUploadFailed(10, bean.getBusinessId(), bean.getObjectKey(), "ossClient can not be null"));
			}
			return;
		}
//		作为公共类，拿到的就是本地图片的路径
		String picturePath = bean.getPicturePath();
		if (TextUtils.isEmpty(picturePath)) {
			// A record with no path can never succeed, so it is deleted outright rather than
			// retried.
			deleteRecord(bean);
			if (callback != null) {
				CompatUtils.runSafely(() -> callback.onUploadFailed(12, bean.getBusinessId(), bean.getObjectKey(), "image not found"));
			}
			return;
		}
		//判断图像文件是否存在
		if (TextUtils.isEmpty(picturePath) || !(new File(picturePath)).exists()) {
			// A missing file gets one retry after 500 ms; on that retry (isRetry true) the record
			// is deleted if the file is still absent.
			if (isRetry) {
				deleteRecord(bean);
			} else {
				// The retry reuses the same callback, so if the file appears by then, the callback
				// can fire a second time after the code 12 failure reported just below.
				AppExecutors.getInstance().scheduleDelayed(() -> retryFormUpload(ossClient, bean, callback), 500);
				if (callback != null) {
					CompatUtils.runSafely(() -> callback.onUploadFailed(12, bean.getBusinessId(), bean.getObjectKey(), "image not found"));
				}
			}
			return;
		}
		if (bean.getAuthMap() == null) {
			if (callback != null) {
				CompatUtils.runSafely(() -> callback.onUploadFailed(11, bean.getBusinessId(), bean.getObjectKey(), "image not found"));
			}
			return;
		}

		// 准备要上传的文件，拿到正常上传信息
		Map<String, String> formFields = new HashMap<>(bean.getAuthMap());
		if (bean.getExtraParams() != null) {
			formFields.putAll(bean.getExtraParams());
		}
		// The host decides the object key; the same key is reported back in progress, failure and
		// success callbacks.
		String objectKey = upload.getUploadEndpoint(bean);
		FormPostObjectRequest request = new FormPostObjectRequest(objectKey, picturePath);
		request.setCRC64(OSSRequest.CRC64Config.YES);
		request.setParameters(formFields);
		// 上传进度
		request.setProgressCallback((progressRequest, currentSize, totalSize) -> {
			OSSLog.isEnableLog();
			if (callback != null) {
				CompatUtils.runSafely(() -> callback.onProgress(bean.getBusinessId(), objectKey, currentSize, totalSize));
			}
		});
		// The database row is updated through touchEntity before the async upload starts, and only
		// PendingUploadDbEntity beans are affected.
		removeFromDb(bean);
		ossClient.uploadAsync(request, new OSSCompletedCallback<FormPostObjectRequest, FormPostObjectResult>() {
			@Override
			public void onFailure(FormPostObjectRequest ignore, ClientException clientExcepion, ServiceException serviceException) {
				String errorCode = "";
				// The client exception message is the default reason; a service exception, when
				// present, replaces both the code and the message.
				String failReason = clientExcepion != null ? clientExcepion.getMessage() : "";
				if (serviceException != null) {
					errorCode = serviceException.getErrorCode();
					failReason = serviceException.getMessage();
					// AccessDenied sets retryState to 1, which the loop sees on its next pass and
					// turns into a 60-second pause.
					if ("AccessDenied".equals(serviceException.getErrorCode())) {
						// 无权限，暂停上传并稍后重试
						retryState = 1;
					}
				}
				markFailed(bean, errorCode, failReason);
				if (OSSLog.isEnableLog()) {
					bean.getBusinessId();
				}
				if (callback != null) {
					String finalFailReason = failReason;
					// Code 13 is used for every transfer failure; the service error code itself is
					// only stored through markFailed.
					CompatUtils.runSafely(() -> callback.onUploadFailed(13, bean.getBusinessId(), objectKey, finalFailReason));
				}
			}

			@Override
			public void onSuccess(FormPostObjectRequest ignore, FormPostObjectResult result) {
				// On success the record is deleted and the local source file is removed, so a
				// later retry of the same bean would find no file.
				deleteRecord(bean);
				File file = new File(picturePath);
				if (file.isFile() && file.exists()) {
					file.delete();
				}
				// Only acts for non-database beans when restrictSync is on; see saveToDb.
				saveToDb(bean);
				if (OSSLog.isEnableLog()) {
					bean.getBusinessId();
					result.getServerCallbackReturnBody();
				}
				if (callback != null) {
					callback.onUploadSuccess(bean.getBusinessId(), null, objectKey, result.getServerCallbackReturnBody());
				}
			}
		});
	}

	/**
	 * 通过STS方式上传文件
	 *
	 * @param bean       待上传的数据
	 * @param isRetry    是否重试
	 * @param ossClient  上传需要的 client
	 */
	public final void uploadWithSts(final OSSSTSClient ossClient,
							   final OssPendingUploadBean bean,
							   final boolean isRetry,
							   final IUploadCallback callback) {
		if (bean == null) {
			if (callback != null) {
				CompatUtils.runSafely(() -> callback.onUploadFailed(10, null, null, "pending data can not be null"));
			}
			return;
		}
		if (ossClient == null) {
			if (callback != null) {
				CompatUtils.runSafely(() -> callback.onUploadFailed(10, bean.getBusinessId(), bean.getObjectKey(), "ossClient can not be null"));
			}
			return;
		}

		String picturePath = bean.getPicturePath();
		if (TextUtils.isEmpty(picturePath)) {
			deleteRecord(bean);
			if (callback != null) {
				CompatUtils.runSafely(() -> callback.onUploadFailed(12, bean.getBusinessId(), bean.getObjectKey(), "image not found"));
			}
			return;
		}


		//判断图像文件是否存在
		if (!(new File(picturePath)).exists()) {

			if (isRetry) {
				deleteRecord(bean);
			} else {
				AppExecutors.getInstance().scheduleDelayed(() -> retryStsUpload(ossClient, bean, callback), 500);
				if (callback != null) {
					CompatUtils.runSafely(() -> callback.onUploadFailed(12, bean.getBusinessId(), bean.getObjectKey(), "image not found"));
				}
			}
			return;
		}
		String objectKey = upload.getUploadEndpoint(bean);
		// Computed before the upload and passed to the callback only on success, as the absolute
		// URL beside the relative object key.
		String publicImageUrl = ossClient.presignPublicObjectURL(ossClient.getBucketName(), objectKey);

		//STS方式进行上传请求源图像
		PutObjectRequest request = new PutObjectRequest(
				ossClient.getBucketName(),//谁的空间
				objectKey,//空间中的路径
				picturePath);
		String accessKey = upload.getAccessKeyByType(bean.getUploadType());
		// The ${...} placeholders are OSS callback variables that the service fills in when it
		// calls back.
		String callbackBody = "fileName=${object}&fileSize=${size}&mimeType=${mimeType}&height=${imageInfo.height}&width=${imageInfo.width}";
		if (!TextUtils.isEmpty(accessKey)) {
			// The host's string is appended directly with no separator added, so any separator
			// must come from the returned value.
			callbackBody += accessKey;
		}
		Map<String, String> callbackParam = new HashMap<>();
		// OSS posts the callback body to this URL after storing the object; its reply body comes
		// back as the server callback return body.
		callbackParam.put("callbackUrl", upload.getEndpointByType(bean.getUploadType()));
		callbackParam.put("callbackBody", callbackBody);
		request.setCallbackParam(callbackParam);
		Map<String, String> callbackVars = upload.buildAuthHeaders(bean);

		request.setCallbackVars(callbackVars);
		// 上传进度

		request.setProgressCallback((progressRequest, currentSize, totalSize) -> {
			OSSLog.isEnableLog();
			if (callback != null) {
				CompatUtils.runSafely(() -> callback.onProgress(bean.getBusinessId(), objectKey, currentSize, totalSize));
			}
		});
		// As in uploadWithForm, the database row is touched before the async put begins.
		removeFromDb(bean);

		ossClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
			@Override
			public void onFailure(PutObjectRequest result, ClientException clientExcepion, ServiceException serviceException) {
				String errorCode = "";
				String failReason = clientExcepion != null ? clientExcepion.getMessage() : "";
				if (serviceException != null) {
					errorCode = serviceException.getErrorCode();
					failReason = serviceException.getMessage();
					// Same AccessDenied handling as the form path: the background loop pauses and
					// restarts after one minute.
					if ("AccessDenied".equals(serviceException.getErrorCode())) {
						// 无权限，暂停上传并稍后重试
						retryState = 1;
					}
				}
				markFailed(bean, errorCode, failReason);
				if (OSSLog.isEnableLog()) {
					bean.getBusinessId();
				}
				if (callback != null) {
					String finalFailReason = failReason;
					CompatUtils.runSafely(() -> callback.onUploadFailed(13, bean.getBusinessId(), objectKey, finalFailReason));
				}
			}

			@Override
			public void onSuccess(PutObjectRequest ignore, PutObjectResult result) {
				// Same success handling as the form path: delete the row, delete the local file,
				// then run saveToDb.
				deleteRecord(bean);
				File file = new File(picturePath);
				if (file.isFile() && file.exists()) {
					file.delete();
				}
				saveToDb(bean);
				if (OSSLog.isEnableLog()) {
					bean.getBusinessId();
					result.getServerCallbackReturnBody();
				}
				if (callback != null) {
					callback.onUploadSuccess(bean.getBusinessId(), publicImageUrl, objectKey, result.getServerCallbackReturnBody());
				}
			}
		});
	}

	/**
	 * Scheduled 500 ms after a missing-file failure; isRetry true means a second miss deletes the
	 * record instead of scheduling again.
	 */
	private void retryFormUpload(OSSFormClient formOssClient, OssPendingUploadBean bean, IUploadCallback callback) {
		uploadWithForm(formOssClient, bean, true, callback);
	}

	private void retryStsUpload(OSSSTSClient formOssClient, OssPendingUploadBean bean, IUploadCallback callback) {
		uploadWithSts(formOssClient, bean, true, callback);
	}

	/**
	 * Database-form path; the parameter named ignore is the bean being uploaded. Unlike the other
	 * two paths, both credential failures here also mark the record failed with code -1 before
	 * reporting code 11.
	 */
	private void fetchDbFormAuth(OssPendingUploadBean ignore, CountDownLatch latch,
								 boolean isAsyncUpload, IUploadCallback callback, boolean[] result) {

		// 异步线程回调上传结果，这个线程等待回调结束才能结束；
		//上传到阿里云凭证请求
		upload.getOssAuthConfigMap(OssUtils.isMainThread(), ignore,
				new IGetOssAuthConfigMapListener() {
					@Override
					public void onConfigError() {
						latch.countDown();
						OssUploadClient.this.markFailed(ignore, "-1", "get auth error");
						CompatUtils.runSafely(() -> {
							if (isAsyncUpload) {
								upload.onUploadFailed(11, ignore.getBusinessId(), ignore.getObjectKey(), "获取配置失败");
							} else {
								if (callback != null) {
									callback.onUploadFailed(11, ignore.getBusinessId(), ignore.getObjectKey(), "获取配置失败");
								}
							}
						});
						LogUtils.logUpload(String.format("%s;获取配置失败;", ignore.getSimpleInfo()));
					}

					/**
					 * 服务器发送过来，然后进行阿里云实际上传
					 */
					@Override
					public void onConfigMapLoaded(String postUrl, Map<String, String> configMap) {
						// Needs both a post URL and a map; anything else falls to the else branch
						// with the same handling as onConfigError.
						if (!TextUtils.isEmpty(postUrl) && configMap != null) {
							ignore.setAuthMap(configMap);
							//开始阿里云文件上传
							uploadWithForm(getFormClient(context, postUrl, ignore.getUploadType()), ignore, false, new IUploadCallback() {
								@Override
								public void onUploadSuccess(@Nullable String businessId, @Nullable String ossImageUrl, @Nullable String ossImageUrlRelative, @Nullable String serverCallbackReturnBody) {
									result[0] = true;
									latch.countDown();
									if (isAsyncUpload) {
										upload.onUploadSuccess(businessId, null, ossImageUrlRelative, serverCallbackReturnBody);
									} else {
										if (callback != null) {
											callback.onUploadSuccess(businessId, null, ossImageUrlRelative, serverCallbackReturnBody);
										}
									}
									LogUtils.logUpload(String.format("%s;上传成功;", ignore.getSimpleInfo()));
								}

								@Override
								public void onUploadFailed(int code, @Nullable String businessId, @Nullable String ossImageUrlRelative, String msg) {
									latch.countDown();
									CompatUtils.runSafely(() -> {
										if (isAsyncUpload) {
											upload.onUploadFailed(code, businessId, ossImageUrlRelative, msg);
										} else {
											if (callback != null) {
												callback.onUploadFailed(code, businessId, ossImageUrlRelative, msg);
											}
										}
									});
									LogUtils.logUpload(String.format("%s;上传失败(%s);", ignore.getSimpleInfo(), msg));
								}

								@Override
								public void onProgress(String businessId, String file, long currSize, long totalSize) {
									UploadCallbackDefaults.onProgress(this, businessId, file, currSize, totalSize);
								}

								@Override
								public void onBeanUpdated(OssPendingUploadBean bean) {
									UploadCallbackDefaults.onBeanUpdated(this, bean);
								}
							});
						} else {
							latch.countDown();
							OssUploadClient.this.markFailed(ignore, "-1", "get auth error");
							CompatUtils.runSafely(() -> {
								if (isAsyncUpload) {
									upload.onUploadFailed(11, ignore.getBusinessId(), ignore.getObjectKey(), "获取配置失败");
								} else {
									if (callback != null) {
										callback.onUploadFailed(11, ignore.getBusinessId(), ignore.getObjectKey(), "获取配置失败");
									}
								}
							});
							LogUtils.logUpload(String.format("%s;获取配置失败;", ignore.getSimpleInfo()));
						}
					}
				});
	}

	/**
	 * 删除记录
	 */
	public final void deleteRecord(OssPendingUploadBean bean) {
		// Plain beans have no row, so delete, markFailed and removeFromDb all do nothing for them.
		if (bean instanceof PendingUploadDbEntity) {
			DbBeanUtils.deleteById(((PendingUploadDbEntity) bean).getId());
		}
	}

	/**
	 * 记录失败原因
	 */
	public final void markFailed(OssPendingUploadBean bean, String errorCode, String failReason) {
		if (bean instanceof PendingUploadDbEntity) {
			DbBeanUtils.recordFailure((PendingUploadDbEntity) bean, errorCode, failReason);
		}
	}

	public final void saveToDb(OssPendingUploadBean bean) {
		// Removes a non-database bean through deleteBean only when restrictSync is on and the bean
		// has a business id; database entities are handled by deleteRecord instead.
		if (restrictSync && bean != null && !(bean instanceof PendingUploadDbEntity) && !TextUtils.isEmpty(bean.getBusinessId())) {
			DbBeanUtils.deleteBean(bean);
		}
	}

	public final void removeFromDb(OssPendingUploadBean bean) {
		if (bean instanceof PendingUploadDbEntity) {
			DbBeanUtils.touchEntity((PendingUploadDbEntity) bean);
		}
	}

	public boolean isRestrictSync() {
		return restrictSync;
	}

	public void setRestrictSync(boolean restrictSync) {
		this.restrictSync = restrictSync;
	}

	/**
	 * Does not interrupt or join the worker thread; a loop waiting on an upload exits after that
	 * upload completes and retryDelay passes.
	 */
	public void stop() {
		stopped = true;
    }
}
