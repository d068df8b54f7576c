package app.reward;

/** Stand-in for the Unity SCAR adapter's ad-listener base (ScarRewardHolder's superclass): keeps its kind. */
public abstract class RewardBase {
    public final int kind;

    public RewardBase(int kind) {
        this.kind = kind;
    }
}
