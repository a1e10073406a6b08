package app.core

import java.util.Objects
import kotlin.jvm.functions.Function4
import meow.world.hello.R
import dramero.world.android.viewmodel.community.relation.RelationListAct
import dramero.world.android.viewmodel.community.relation.adapter.RelationRecyclerView

class RelationActionLambda(val activity: RelationListAct) : Function4<Boolean, String, Int, RelationRecyclerView, Unit> {
    override fun invoke(isAdd: Boolean, id: String, position: Int, recyclerView: RelationRecyclerView) {
        // The dialog is shown before either request starts, and both paths report through the same
        // reload and error actions.
        activity.showProgressDialog(R.string.GENERAL_PLEASE_WAIT_DOTS, true)
        val successAction = RelationListReloadAction(activity)
        val failureAction = RelationListErrorAction(activity)
        if (isAdd) {
            // requireNonNull throws NullPointerException at once if viewModel is null, before any
            // request is made.
            Objects.requireNonNull(activity.viewModel)
            val data = MeowApplication.instance.relationRepo().changeRelation(id)
            val handler = RelationResultHandler(successAction, failureAction)
            data.observe(activity, LambdaObserver(handler, 5))
        } else {
            Objects.requireNonNull(activity.viewModel)
            Objects.requireNonNull(MeowApplication.instance.relationRepo())
            // Removal runs RelationRequestBlock on the background dispatcher instead of going
            // through the repository.
            val data = LiveDataBuilder.create(CoroutineDispatchers.background, RelationRequestBlock(id, null))
            val handler = RelationResponseHandler(successAction, failureAction)
            data.observe(activity, CallbackObserver(handler, 3))
        }
    }
}
