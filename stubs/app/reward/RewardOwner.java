package app.reward;

/** Stand-in for the Unity SCAR adapter's rewarded ad that owns a ScarRewardHolder. */
public interface RewardOwner {
}
