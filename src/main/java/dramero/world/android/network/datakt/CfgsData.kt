/*
 * Carries app configuration flags, optional sub-configurations and lists, and serializes them
 * field by field through an Android Parcel. writeToParcel follows a fixed order: strings go in
 * directly, booleans as the ints 1 or 0, each nullable object as a 0 or 1 presence flag followed
 * by its body, and each list as a size followed by its elements. Creator.createFromParcel reads
 * the same sequence in the same order. Adding, removing or reordering a field in only one of the
 * two methods makes every later field read from the wrong position.
 */
package dramero.world.android.network.datakt

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * The list properties default to empty ArrayLists and supportEmail is non-null, so writeToParcel
 * can write them without null checks.
 */
class CfgsData(
    var app: String? = null,
    var supportEmail: String = "support@mail.example",
    var forceUpdate: Boolean = false,
    var botMessageBreakLine: Boolean = false,
    var defaultToCommunity: Boolean = false,
    var scene: SceneCfg? = null,
    var authorization: List<Authorization> = arrayListOf(),
    var OAuth: List<OAuth> = arrayListOf(),
    var iap: IPACfg? = null,
    var avatars: List<SignUpAvatarData> = arrayListOf(),
    var chatBotReplayFormat: ChatBotReplayFormat? = null,
    var swipeForbidDuration: SwipeForbidDuration? = null,
    var discord: DiscordConfig? = null,
    var intimacyGift: ChatBotIntimacyGiftConfig? = null,
    var ugc: UgcConfig? = null
) : Parcelable
{
    // Prints only app, forceUpdate and scene, so the other twelve properties never show up in log
    // output.
    override fun toString(): String
    {
        return StringBuilder("CfgsData(app=").append(app)
            .append(", forceUpdate=").append(forceUpdate).append(", scene=").append(scene)
            .append(')').toString()
    }

    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(output: Parcel, ups: Int)
    {
        // writeString accepts null, so app needs no presence flag, and the reader gets it back as
        // a nullable readString.
        output.writeString(app)
        output.writeString(supportEmail)
        // Each boolean is written as 1 or 0, and the reader treats any nonzero int as true.
        output.writeInt(if (forceUpdate) 1 else 0)
        output.writeInt(if (botMessageBreakLine) 1 else 0)
        output.writeInt(if (defaultToCommunity) 1 else 0)

        if (scene == null)
            output.writeInt(0)
        else
        {
            output.writeInt(1)
            scene!!.writeToParcel(output, ups)
        }

        // Reading the property once into a local means the count and the loop use the same list
        // reference.
        val authorization = authorization
        // The count goes first. For example, two entries write 2 and then two bodies, and the
        // reader loops exactly twice.
        output.writeInt(authorization.size)
        for (authorization1 in authorization)
            authorization1.writeToParcel(output, ups)

        val oAuth = this.OAuth
        output.writeInt(oAuth.size)
        for (oAuth1 in oAuth)
            oAuth1.writeToParcel(output, ups)

        if (iap == null)
            output.writeInt(0)
        else
        {
            output.writeInt(1)
            iap!!.writeToParcel(output, ups)
        }

        val avatars = avatars
        output.writeInt(avatars.size)
        for (signUpAvatarData in avatars)
            signUpAvatarData.writeToParcel(output, ups)

        if (chatBotReplayFormat == null)
            output.writeInt(0)
        else
        {
            output.writeInt(1)
            chatBotReplayFormat!!.writeToParcel(output, ups)
        }

        if (swipeForbidDuration == null)
            output.writeInt(0)
        else
        {
            output.writeInt(1)
            swipeForbidDuration!!.writeToParcel(output, ups)
        }

        if (discord == null)
            output.writeInt(0)
        else
        {
            output.writeInt(1)
            discord!!.writeToParcel(output, ups)
        }

        if (intimacyGift == null)
            output.writeInt(0)
        else
        {
            output.writeInt(1)
            intimacyGift!!.writeToParcel(output, ups)
        }

        if (ugc == null)
            output.writeInt(0)
        else
        {
            output.writeInt(1)
            ugc!!.writeToParcel(output, ups)
        }
    }

    companion object
    {
        @JvmField val CREATOR: Parcelable.Creator<CfgsData> = Creator()
    }

    class Creator : Parcelable.Creator<CfgsData>
    {
        override fun createFromParcel(input: Parcel): CfgsData
        {
            val app: String? = input.readString()
            // The writer always puts a String here, so the assertion holds for parcels made by
            // writeToParcel; a parcel holding null at this position would throw
            // NullPointerException.
            val supportEmail: String = input.readString()!!
            val forceUpdate = input.readInt() != 0
            val botMessageBreakLine = input.readInt() != 0
            val defaultToCommunity = input.readInt() != 0
            val scene = if (input.readInt() == 0) null else SceneCfg.CREATOR.createFromParcel(input)

            val authorizationItemCount = input.readInt()
            // The count also sets the list's initial capacity. A count of 0 gives an empty list
            // and the loop does not run.
            val authorization = ArrayList<Authorization>(authorizationItemCount)
            for (index in 0 until authorizationItemCount)
                authorization.add(Authorization.CREATOR.createFromParcel(input))

            val oAuthItemCount = input.readInt()
            val oAuth = ArrayList<OAuth>(oAuthItemCount)
            for (index in 0 until oAuthItemCount)
                oAuth.add(OAuth.CREATOR.createFromParcel(input))

            val iap = if (input.readInt() == 0) null else IPACfg.CREATOR.createFromParcel(input)

            val avatarsItemCount = input.readInt()
            val avatars = ArrayList<SignUpAvatarData>(avatarsItemCount)
            for (index in 0 until avatarsItemCount)
                // parcelableCreator looks up the creator of SignUpAvatarData instead of naming a
                // CREATOR field directly. The element bytes must still match what that class's
                // writeToParcel produced.
                avatars.add(parcelableCreator<SignUpAvatarData>().createFromParcel(input))

            val chatBotReplayFormat =
                if (input.readInt() == 0) null else ChatBotReplayFormat.CREATOR.createFromParcel(
                    input
                )
            val swipeForbidDuration =
                if (input.readInt() == 0) null else SwipeForbidDuration.CREATOR.createFromParcel(
                    input
                )
            val discord =
                if (input.readInt() == 0) null else DiscordConfig.CREATOR.createFromParcel(input)
            val intimacyGift =
                if (input.readInt() == 0) null else ChatBotIntimacyGiftConfig.CREATOR.createFromParcel(
                    input
                )
            val ugc = if (input.readInt() == 0) null else UgcConfig.CREATOR.createFromParcel(input)
            // Arguments are passed by position in constructor order. Reordering the constructor
            // would quietly swap values of the same type, such as the three booleans.
            return CfgsData(
                app,
                supportEmail,
                forceUpdate,
                botMessageBreakLine,
                defaultToCommunity,
                scene,
                authorization,
                oAuth,
                iap,
                avatars,
                chatBotReplayFormat,
                swipeForbidDuration,
                discord,
                intimacyGift,
                ugc,
            )
        }

        override fun newArray(size: Int): Array<CfgsData?> = arrayOfNulls(size)
    }
}
