/*
 * Describes a web-load task, with Util driving it: executeTask starts the interceptor, lets a
 * positive intercept result take over, otherwise calls load, reports throws to the interceptor and
 * completes unless isDone; releaseTask, under the TaskExecutor lock, finishes the task, drops it
 * from runningTasks and re-dispatches.
 */
package app.core

import android.util.Pair

interface WebLoadTask {
	fun getType(): Int

	/**
	 * 任务 TAG
	 */
	fun getTag(): String

	fun getInterceptor(): InterceptorHolder?

	fun handleInterceptResult(holder: InterceptorHolder?, result: Pair<Boolean, String>)

	fun getInterceptResult(): Pair<Boolean, String>

	fun onPrepare()

	fun onFinish()

	val url: String?

	val cacheKey: String?
	fun getConfig(): WebLoadConfig
	fun getRetryCount(): Int

	fun load()

	fun reset()

	fun isDone(): Boolean

	fun release()

	/**
	 * 任务完成
	 */
	fun onComplete()

	object Util {
		// Type 1 gives url, 2 cacheKey, 101 a fixed key; type 3 resets the task and, like other
		// types, yields null.
		fun resolveCacheKey(jb: WebLoadTask): String? {
			return when (jb.getType()) {
				1 -> jb.url
				2 -> jb.cacheKey
				3 -> {
					jb.reset()
					null
				}
				101 -> "single_web_config"
				else -> null
			}
		}

		fun getInterceptorOrNull(jb: WebLoadTask): InterceptorHolder? {
			return jb.getConfig().interceptorRef?.get() as InterceptorHolder?
		}

		fun emptyResult(): Pair<Boolean, String> {
			return Pair(false, "")
		}

		fun applyInterceptResult(
			jb: WebLoadTask, interceptor: InterceptorHolder?, result: Pair<Boolean, String>
		) {
			jb.onPrepare()
			if (interceptor != null) {
				val replaceData: String = result.second
				interceptor.onIntercept()
			}
			jb.onComplete()
		}

		fun executeTask(jb: WebLoadTask) {
			val interceptor = jb.getInterceptor()
			interceptor?.onStart()

			val interceptResult = jb.getInterceptResult()
			// When true, handleInterceptResult takes over and load is not called.
			if (interceptResult.first) {
				jb.handleInterceptResult(jb.getInterceptor(), interceptResult)
				return
			}

			try {
				jb.getInterceptor()
				jb.load()
			} catch (e: Throwable) {
				jb.getInterceptor()?.onError()
			} finally {
				if (!jb.isDone()) {
					jb.onComplete()
				}
			}
		}

		fun releaseTask(jb: WebLoadTask?) {
			val executor = TaskExecutor.instance
			synchronized(executor) {
				if (jb != null) {
					jb.onFinish()

					if (TaskExecutor.runningTasks.contains(jb)) {
						TaskExecutor.runningTasks.remove(jb)
					}
					executor.dispatch(false)
				}
			}
		}
	}
}
