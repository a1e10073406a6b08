package app.core

import androidx.lifecycle.LiveData
import kotlinx.coroutines.Dispatchers
import dramero.world.android.network.datakt.AuthUser
import dramero.world.android.network.datakt.LoginAuthData

class UserSessionManager {

    private val repository = AppState

    /**
     * The state holder is built only on first access.
     */
    private val userLiveData = lazy { MutableState<AuthUser>() }

    /** Activity results that the hosts (MainAct, ChatAct…) hand on, for the sign-in sheet. */
    val loginBeanEvent = SingleLiveEvent<LoginBean>()

    /** Whether the sign-in sheet is still to be offered; a Facebook sign-in from it clears this. */
    var isNeedShowLoginDialog = true

    /**
     * A null user is ignored, so the cache and observers keep the previous user.
     */
    fun updateAuthUser(user: AuthUser?) {
        if (user == null) return
        // 更新缓存（通过 repository）
        repository.account.saveUser(user)
        // 更新 LiveData（这会自动更新所有观察者）
        userLiveData.value.value = user
    }

    /**
     * Null when no account uid is stored, so callers must handle the signed-out case.
     */
    fun getUserLiveData(): LiveData<AuthUser>? {
        if (repository.account.currentUid() != null) {
            return userLiveData.value
        }
        return null
    }

    /** The signed-in user, as getUserLiveData. */
    fun userData(): LiveData<AuthUser>? = getUserLiveData()

    fun getUserData(): LiveData<AuthUser>? = getUserLiveData()

    /** Whether the daily bonus dialog may be shown at all (HomeFragment then shows it once a day). */
    val flags = BooleanPreference("daily_bonus_dialog_enabled", true)

    /**
     * The server no longer accepts the session: the stored session is dropped, and the answer
     * comes once that is done (the app then restarts from the splash, which resets the rest).
     */
    fun loginState(): LiveData<Result<Unit>> = resultLiveData(Dispatchers.Main) {
        SessionRepo.authPrefs.set(null)
        Result.success(Unit)
    }

    // ==================== 新手引导标记 ====================

    private var swipeCardGuideFlag: BooleanPreference? = null

    /**
     * The key embeds the user id read on first call and is then cached, so call resetGuideFlags
     * after switching users.
     */
    fun getSwipeCardGuideFlag(): BooleanPreference {
        if (null == swipeCardGuideFlag) {
            swipeCardGuideFlag = BooleanPreference("user_swipe_card_guide_shown_${SessionRepo.instance.getUserId()}", false)
        }
        return swipeCardGuideFlag!!
    }

    private var matchGuideFlag: BooleanPreference? = null

    fun getMatchGuideFlag(): BooleanPreference {
        if (null == matchGuideFlag) {
            matchGuideFlag = BooleanPreference("user_match_guide_shown_${SessionRepo.instance.getUserId()}", false)
        }
        return matchGuideFlag!!
    }

    private var sceneTipFlag: BooleanPreference? = null

    /** Whether the chat's scene tip was shown to this user. */
    fun sceneTipShown(): BooleanPreference {
        if (null == sceneTipFlag) {
            sceneTipFlag = BooleanPreference("user_scene_tip_shown_${SessionRepo.instance.getUserId()}", false)
        }
        return sceneTipFlag!!
    }

    private var chatGuideFlag: BooleanPreference? = null

    fun getChatGuideFlag(): BooleanPreference {
        if (null == chatGuideFlag) {
            chatGuideFlag = BooleanPreference("user_chat_guide_shown_${SessionRepo.instance.getUserId()}", false)
        }
        return chatGuideFlag!!
    }

    fun updateUser(input: AuthUser): LiveData<Result<AuthUser>> = resultLiveData(Dispatchers.IO) {
        val newUser = ProfileRepository.instance.registerProfile(input)
        updateAuthUser(newUser)
        Result.success(newUser)
    }

    /** Saves the given fields of the user (POST /v1/profile?source=update) and keeps the returned user. */
    fun saveAuthUser(user: AuthUser): LiveData<Result<AuthUser>> = resultLiveData(Dispatchers.IO) {
        app.core.saveAuthUser(user, this@UserSessionManager)
    }

    /**
     * The cache and the live user are both updated before the result is emitted.
     */
    fun fetchCurrentUser(): LiveData<Result<AuthUser>> = resultLiveData(Dispatchers.IO) {
        val newUser = ProfileRepository.instance.fetchProfile()
        updateAuthUser(newUser)
        Result.success(newUser)
    }

    /**
     * Forgets the signed-in user: its live data and its guide flags.
     */
    fun clear() {
        if (userLiveData.isInitialized()) userLiveData.value.postValue(null)
        resetGuideFlags()
    }

    /** Drops the cached user, as clear. */
    fun clearCache() = clear()

    /** The user changed: the guide flags are read again for the new one. */
    fun reset() = resetGuideFlags()

    /** 重置新手引导标记缓存，下次调用时重新创建 */
    fun resetGuideFlags() {
        swipeCardGuideFlag = null
        matchGuideFlag = null
        chatGuideFlag = null
        sceneTipFlag = null
    }

    fun postLoginBean(loginBean: LoginBean) {
        loginBeanEvent.value = loginBean
    }

    fun handleActivityResult(loginBean: LoginBean) = postLoginBean(loginBean)

    fun dispatch(loginBean: LoginBean) = postLoginBean(loginBean)

    private val sexualEvent = SingleLiveEvent<Result<AuthUser>>()

    /** The outcome of each changeSexual, once: PreferenceAct leaves on it. */
    val liveData: LiveData<Result<AuthUser>>? get() = sexualEvent

    /**
     * Saves whom the user looks for (PreferenceAct) with POST /v1/profile?source=update, then keeps
     * the returned user.
     */
    fun changeSexual(orientation: String?) {
        AsyncExecutor.launchWithErrorHandler({
            val user = ProfileRepository.instance.updateProfile(AuthUser().apply { lookingForGender = orientation })
            updateAuthUser(user)
            sexualEvent.value = Result.success(user)
        }, { sexualEvent.value = Result.failure(it) })
    }
}
