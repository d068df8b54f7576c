/*
 * Links a ScarRewardedAdHandler and an owner to three callbacks, each built around this holder.
 * The kind-0 MultiCallback forwards earned rewards to adHandler.
 */
package app.reward;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

public final class ScarRewardHolder extends RewardBase {
    public final RewardedLoadCallback rewardedLoadCallback = new RewardedLoadCallback(this, 0);
    /**
     * Field initialisers run before adHandler is assigned. The callbacks read it only later, when
     * an ad event fires.
     */
    public final MultiCallback multiCallback = new MultiCallback(this, 0);
    public final FullScreenCallback fullScreenCallback = new FullScreenCallback(this, 1);
    public final ScarRewardedAdHandler adHandler;
    public final RewardOwner owner;

    public ScarRewardHolder(ScarRewardedAdHandler scarRewardedAdHandler, RewardOwner rewardOwner) {
        super(0);
        this.adHandler = scarRewardedAdHandler;
        this.owner = rewardOwner;
    }
}
