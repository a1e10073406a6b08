/*
 * Base activity that applies the saved app locale to its resources and ends the current chat
 * dialog and matching when a chat stops. In bot chat pages it also shows a hint dialog for chat
 * states that pass the ACTIVE filter. chatFragment is shared by these paths: the bot observer
 * replaces it only when the previous dialog is no longer attached, and closeChatIfActive dismisses
 * it only while it is both resumed and attached. tempFileName survives recreation because
 * onSaveInstanceState writes it and onInitView reads it back.
 */
package dramero.world.android.viewmodel.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dramero.common.android.app.Act;

import java.util.Locale;

import app.core.AppContext;
import app.core.ChatFilter;
import app.core.CommonDialogFragment;
import app.core.DialogBuildParams;
import app.core.LiveDataUtils;
import app.core.LocaleUtils;
import app.core.MatchHelper;
import app.core.MergeObserver;

import meow.world.hello.R;

import dramero.world.android.viewmodel.botchat.BotChatAct;

public class DrameRoAct extends Act {

	public String tempFileName = null;

	public static final int HAS_FLAG = 0;
	public CommonDialogFragment chatFragment;

	public DrameRoAct() {
	}

	/**
	 * 关闭当前弹窗
	 */
	public final void closeChatIfActive() {
		if (chatFragment != null && chatFragment.resumed && chatFragment.isAddedToHost()) {
			chatFragment.closeDialog();
		}
	}

	@Override
	public final void attachBaseContext(Context newBase) {
		// The wrapped context is attached first. The check below then compares the resulting
		// locale with the saved one, and if the language or the country differs it rewrites the
		// configuration.
		super.attachBaseContext(LocaleUtils.wrap(newBase));
		Resources res = super.getResources();
		Configuration conf = res.getConfiguration();
		Locale locale = conf.locale;
		String currentLanguage = locale.getLanguage();
		boolean isSame = TextUtils.equals(currentLanguage, LocaleUtils.languageOf(LocaleUtils.savedLocale()))
				&& TextUtils.equals(locale.getCountry(), LocaleUtils.countryOf(LocaleUtils.savedLocale()));
		if (!isSame) {
			// The configuration is copied before it is changed. The layout direction is set from
			// the new locale, so right-to-left languages mirror.
			conf = new Configuration(res.getConfiguration());
			String savedLocale = LocaleUtils.savedLocale();
			locale = new Locale(LocaleUtils.languageOf(savedLocale), LocaleUtils.countryOf(savedLocale));
			conf.locale = locale;
			conf.setLayoutDirection(locale);
			res.updateConfiguration(conf, res.getDisplayMetrics());
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//聊天通知
		AppContext.instance.chatStore.chatState.observe(this, chatState -> {
			// Only canceled and disconnected act; every other status passes through with no
			// effect.
			switch (chatState.status) {
				case canceled:
				case disconnected:
					closeChatIfActive();
					// Matching is stopped with the match controller's current country code and
					// coin type.
					MatchHelper.matchStop(chatState.chatStatus, AppContext.instance.matchController.selectedCountryCode, AppContext.instance.matchController.coinType);
					break;
			}
		});

		//bot 逻辑
		if (isBotChatPage()) {
			LiveData botState = LiveDataUtils.filter(AppContext.instance.chatStore.chatState, ChatFilter.ACTIVE);
			// MergeObserver forwards the filtered states into this mediator, which is observed
			// with this activity's lifecycle.
			MediatorLiveData systemRecordLiveData = new MediatorLiveData<>();
			systemRecordLiveData.addSource(botState, new MergeObserver<>(systemRecordLiveData));
			systemRecordLiveData.observe(this, chatState -> {
				// A new dialog is built only when none is still shown, and replaces chatFragment, so
				// closeChatIfActive acts on the latest one.
				if (chatFragment != null && chatFragment.isAddedToHost()) {
					return;
				}
				chatFragment = CommonDialogFragment.newInstance(R.layout.dialog_chat_bot_hint, DialogBuildParams.Builder.newBuilder()
						.animStyle(R.style.dialog_up_cancel)
						.build());
				chatFragment.setDecorateView((dialogView, dialogActions) -> {
					((TextView) dialogView.findViewById(R.id.chat_bot_hint)).setText(getResources().getString(R.string.chat_history_end));
					LinearLayout closeHint = dialogView.findViewById(R.id.chat_bot_bottom);
					// The bottom close hint is hidden, so the confirm button is the only way to
					// dismiss.
					closeHint.setVisibility(View.GONE);
					((TextView) dialogView.findViewById(R.id.chat_bot_hint_confirm)).setOnClickListener(v -> {
						dialogActions.performDismiss();
					});
				});
				if (!chatFragment.isAddedToHost()) {
					chatFragment.show(this);
				}
			});
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The key must match the one read in onInitView.
		outState.putString("temp_file_name", tempFileName);
	}

	@NonNull
	@Override
	public final Act self() {
		return this;
	}

	@Override
	public void onInitView(@Nullable Bundle savedInstanceState) {
		// On a first launch the bundle is null and tempFileName stays null.
		if (savedInstanceState != null) {
			tempFileName = savedInstanceState.getString("temp_file_name");
		}
	}

	public void onPreInit() {

	}

	public void onPostInit() {

	}


	/**
	 * 聊天等bot页面
	 */
	public boolean isBotChatPage() {
		// This is an instanceof check, so subclasses of BotChatAct also count as bot pages.
		return this instanceof BotChatAct;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public final void onStop() {
		super.onStop();
	}

}
