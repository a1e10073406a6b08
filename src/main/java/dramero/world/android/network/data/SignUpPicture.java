/*
 * Serializable holder for a sign-up picture's URL and a burn flag, whose private fields are
 * reached only through the getters and setters.
 */
package dramero.world.android.network.data;

import java.io.Serializable;

public final class SignUpPicture implements Serializable {
    private boolean burn;
    private String url;

    public final boolean getBurn() {
        return this.burn;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setBurn(boolean burn) {
        this.burn = burn;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
