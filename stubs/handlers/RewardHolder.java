package handlers;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

/** Stand-in for a Unity SCAR rewarded-ad listener: the handler an earned reward goes to. */
public class RewardHolder {
    public ScarRewardedAdHandler listener;
}
