/*
 * Parcelable sign-in request carrying a version, an account, a mode and a Google sign-in account.
 * writeToParcel writes them as numbered fields: version as 1, account as 2, mode as 3 and sign-in
 * account as 4. The three-argument constructor fixes version at 2, and CREATOR builds instances
 * when reading.
 */
package app.core;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class SignInRequest extends ParcelableBase {
    public static final Parcelable.Creator<SignInRequest> CREATOR = new SignInRequestCreator();
    public final int version;
    public final Account account;

    public final int mode;

    public final GoogleSignInAccount signInAccount;

    public SignInRequest(int version, Account account, int mode, GoogleSignInAccount signInAccount) {
        this.version = version;
        this.account = account;
        this.mode = mode;
        this.signInAccount = signInAccount;
    }

    public SignInRequest(Account account, int mode, GoogleSignInAccount signInAccount) {
        this.version = 2;
        this.account = account;
        this.mode = mode;
        this.signInAccount = signInAccount;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value from beginObjectHeader must be passed to finishObjectHeader after the last
        // field. The field ids 1 to 4 must stay in step with the ids used when reading.
        int header = ByteBufferUtils.beginObjectHeader(parcel, 20293);
        ByteBufferUtils.writeInt(parcel, 1, this.version);
        ByteBufferUtils.writeParcelable(parcel, 2, this.account, flags);
        ByteBufferUtils.writeInt(parcel, 3, this.mode);
        ByteBufferUtils.writeParcelable(parcel, 4, this.signInAccount, flags);
        ByteBufferUtils.finishObjectHeader(parcel, header);
    }
}
