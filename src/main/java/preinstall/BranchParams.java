package preinstall;

import io.branch.referral.Branch;

/**
 * The Branch calls of AppConfig's preinstall helpers. Branch's supertypes are package-private
 * interfaces of the library, which the Kotlin compiler cannot resolve, so Kotlin code makes these
 * calls through Java.
 */
public final class BranchParams {
    private BranchParams() {
    }

    public static Branch getInstance() {
        return Branch.getInstance();
    }

    public static void setPreinstallCampaign(Branch branch, String campaign) {
        branch.setPreinstallCampaign(campaign);
    }

    public static void setPreinstallPartner(Branch branch, String partner) {
        branch.setPreinstallPartner(partner);
    }

    public static void setRequestMetadata(Branch branch, String key, String value) {
        branch.setRequestMetadata(key, value);
    }
}
