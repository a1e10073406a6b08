package dramero.world.android.viewmodel.ugc

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.core.GenerateAvatarDialog
import app.core.ImageGenerateStatus
import app.core.UgcRepository
import dramero.world.android.mediapicker.CropActivity
import dramero.world.android.network.datakt.ThirdAuthData
import dramero.world.android.viewmodel.botchat.BotChatAct
import dramero.world.android.viewmodel.ugc.image.UgcCreateImageAct
import dramero.world.android.viewmodel.ugc.preview.UgcPreviewAct
import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct
import dramero.world.android.viewmodel.ugc.prompt.widget.ChatBotUgcTagItemView
import meow.world.hello.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.SignedInApp
import server.SignedInApp.click
import server.SignedInApp.open
import server.SignedInApp.waitFor

/** Creating a character from the tab bar's "+": a generated image, cropped, the AI writer's form, the preview, the new chat. */
@RunWith(RobolectricTestRunner::class)
class UgcCreateTest {
    @Test
    fun aGeneratedImageBecomesANewCharacterToChatWith() {
        val main = SignedInApp.main("ugc-create", ThirdAuthData("oauth-google", "ugc-create-id", "token"))
        main.mainBinding.tabBar.binding.ugc.performClick()
        val notice = waitFor { main.supportFragmentManager.findFragmentByTag("showDraftNoticeDlg") as DialogFragment? }!!
        val page = open(click(notice.dialog!!.findViewById<TextView>(R.id.right)!!)!!) as UgcCreateImageAct

        // A rejected prompt shows its tip; Random fills the prompt; generate, then the dialog shows the finished images.
        page.binding.editPrompt.requestFocus()
        page.binding.editPrompt.setText("a spam knight")
        page.binding.editPrompt.clearFocus()
        waitFor { page.binding.tipErrorPrompt.takeIf { it.isShown } }!!
        page.binding.start.performClick()
        assertEquals(ImageGenerateStatus.UNKNOWN, page.viewModel.currentStep())
        page.binding.random.performClick()
        val random = waitFor { page.binding.editPrompt.text?.takeIf { it.isNotEmpty() && !it.contains("spam") } }!!
        // an image description (the seed's all begin "a "), not a character's persona line
        assertTrue(random.toString(), random.startsWith("a "))
        SignedInApp.idle(600) // taps on one button closer than 500 ms are dropped
        page.binding.start.performClick()
        waitFor { page.viewModel.currentStep().takeIf { it == ImageGenerateStatus.FINISHED } }!!
        page.binding.start.performClick()
        val dialog = waitFor { ShadowDialog.getLatestDialog() as GenerateAvatarDialog? }!!
        waitFor { dialog.binding.rvContent.getChildAt(0) }!!.performClick()
        while (shadowOf(page).nextStartedActivityForResult != null) Unit
        dialog.binding.btnFirst.performClick()

        // "Use this image": the crop page, whose result goes back to the image page, which opens the form.
        crop(page)
        val form = open(waitFor { shadowOf(main.application).nextStartedActivity }!!) as UGCCreatePromptAct

        // The form's own avatar dialog: regenerated, another image is cropped and the avatar is complete again.
        form.binding.avatarCmp.findViewById<View>(R.id.ugcAvatar)!!.performClick()
        val again = waitFor { (ShadowDialog.getLatestDialog() as GenerateAvatarDialog?)?.takeIf { it !== dialog } }!!
        again.binding.btnSecond.performClick()
        waitFor { form.viewModel.currentStep().takeIf { it == ImageGenerateStatus.PROCESSING } }!!
        waitFor { form.viewModel.currentStep().takeIf { it == ImageGenerateStatus.FINISHED } }!!
        waitFor { again.binding.rvContent.getChildAt(1) }!!.performClick()
        while (shadowOf(form).nextStartedActivityForResult != null) Unit
        again.binding.btnFirst.performClick()
        crop(form)
        waitFor { form.validate(false).label.takeIf { it == "Name" } }!!

        // An empty form is refused; the AI writer fills it, a tag is chosen, and the preview publishes.
        form.binding.submitBtn.performClick()
        assertEquals("Please complete Name", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(main.application).nextStartedActivity)
        form.binding.aiWriterTv.performClick()
        val write = waitFor { form.supportFragmentManager.findFragmentByTag("showAIWriterConfirmDlg") as DialogFragment? }!!
        write.dialog!!.findViewById<View>(R.id.right)!!.performClick()
        waitFor { form.viewModel.draft?.nickname }!!
        form.binding.tagCmp.findViewById<View>(R.id.addIv)!!.performClick()
        waitFor { SignedInApp.views(form.chooseTagsView!!, ChatBotUgcTagItemView::class.java).firstOrNull() }!!.performClick()
        form.chooseTagsView!!.binding.confirmBtn.performClick()
        val preview = open(click(form.binding.submitBtn)!!) as UgcPreviewAct
        val chat = open(click(preview.binding.chatBtn)!!) as BotChatAct
        // The new character is the user's, with the cropped image as its avatar.
        val mine = SignedInApp.await { UgcRepository.apiCaller.executeCall(UgcRepository.requestBuilder.get("/v1/ugc/characters")) }.data!!.characters!!.single()
        assertEquals(mine.chatBotId, chat.intent.getStringExtra("botId"))
        assertEquals(form.viewModel.draft!!.nickname, mine.nickname)
        assertTrue(mine.avatar!!.contains("/files/"))
    }

    /** Crops what the screen sent to the crop page and hands the result back to it. */
    private fun crop(screen: Activity) {
        val crop = waitFor { shadowOf(screen).nextStartedActivityForResult }!!
        val cropAct = open(crop.intent) as CropActivity
        cropAct.binding.choose.performClick()
        waitFor { cropAct.isFinishing.takeIf { it } }
        while (shadowOf(screen.application).nextStartedActivity != null) Unit
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropAct).resultCode, shadowOf(cropAct).resultIntent)
    }
}
