package app.reward;

/** Stand-in for the Unity SCAR adapter's loaded rewarded ad (kept in AdStore.loadedAds). */
public interface RewardedAdHolder {
}
