// Stand-in for the TapSDK anti-addiction kit's Config: the client id and UI options.
package com.tapsdk.antiaddiction;

public class Config {
    public final String clientId;
    public final boolean showSwitchAccount;

    public Config(String clientId, boolean showSwitchAccount) {
        this.clientId = clientId;
        this.showSwitchAccount = showSwitchAccount;
    }

    public static class Builder {
        public String clientId;
        public boolean showSwitchAccount;

        public Builder withClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder showSwitchAccount(boolean show) {
            this.showSwitchAccount = show;
            return this;
        }

        public Config build() {
            return new Config(clientId, showSwitchAccount);
        }
    }
}
