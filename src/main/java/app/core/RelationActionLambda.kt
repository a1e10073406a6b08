package app.core

import java.util.Objects
import meow.world.hello.R
import dramero.world.android.viewmodel.community.relation.RelationListAct
import dramero.world.android.viewmodel.community.relation.adapter.RelationRecyclerView

class RelationActionLambda(val activity: RelationListAct) : Function4<Boolean, String, Int, RelationRecyclerView, Unit> {
    override fun invoke(isAdd: Boolean, id: String, position: Int, recyclerView: RelationRecyclerView) {
        // The dialog is shown before either request starts, and both paths report through the same
        // reload and error actions.
        activity.showProgressDialog(R.string.GENERAL_PLEASE_WAIT_DOTS, true)
        val successAction = RelationListReloadAction(activity)
        // isAdd is true when the row's user is followed now, so the tap unfollows; otherwise it
        // follows. Either way the list hears of the change through the community repository.
        Objects.requireNonNull(activity.viewModel)
        val data = if (isAdd) {
            AppState.communityRepo.unfollow(id)
        } else {
            LiveDataBuilder.build(IoDispatcher2.io) { followCommunity(id) }
        }
        data.observe(activity) { result ->
            successAction()
            result.onFailure { activity.handleError(it, false) }
        }
    }
}
