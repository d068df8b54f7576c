/*
 * Gives one class many unrelated roles, each keyed by the int kind and the Object data that a
 * constructor sets: ad-result handling for interstitial and app-open chains and for banner and
 * native loaders, a bottom-sheet accessibility action, a cached MediaCodec list, a growable long
 * list, a Glide bitmap-to-bytes transcoder, an EBML variable-length integer reader, and creation
 * and validation of the work database schema. Each method casts data to the type its role needs,
 * so a caller must use only methods matching how the instance was built. The constructors and
 * initByType decide that setup. Kind serves as a branch selector, a count, a quality or a state,
 * depending on the role.
 */
package app.ads.common;

import android.graphics.Bitmap;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.facebook.appevents.FlushResult;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

import ads.banner.IronSourceBanner;

import ads.nativead.AppLovinNativeLoader;

import ads.callback.AdCallback;

import app.ads.AppOpenChain;
import app.ads.InterstitialChain;
import app.ads.NativeAdLoader;

import app.state.AppConfig;

import ads.interstitial.InterstitialAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Which interface methods can be used depends on what the constructor placed in data; calling a
 * method for another role fails at its cast with a ClassCastException.
 */
public final class AdChainCallback implements AdCallback, LevelPlayBannerListener, ResourceTranscoder<Bitmap, byte[]>, AccessibilityViewCommand {
    // Selects the behaviour of each callback; doubles as size, quality or read length for some uses.
    public int kind;
    /**
     * Holds the object the active role works on, such as a chain or loader, a BottomSheetBehavior,
     * a cached MediaCodecInfo array, a long array, a CompressFormat or a ParsableByteArray;
     * methods cast it without checking.
     */
    public Object data;

    /**
     * Stores both values as given; its argument order is kind then data, the reverse of the
     * (Object, int) constructor, and a Serializable argument selects this overload.
     */
    public AdChainCallback(int kind, Serializable data) {
        this.kind = kind;
        this.data = data;
    }

    /**
     * Built through type 9: data stays null and kind stays 0.
     */
    public static AdChainCallback create() {
        return new AdChainCallback(9);
    }

    /**
     * Every statement uses IF NOT EXISTS, so a second run leaves existing tables and indices in
     * place; Dependency may be created before WorkSpec, which it references, because SQLite checks
     * foreign keys when rows are written, not when tables are created.
     */
    public static void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
        // INSERT OR REPLACE on the fixed id 42 keeps a single identity row, so repeated runs
        // overwrite the stored hash instead of adding rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
    }

    /**
     * Builds the expected TableInfo for each of the seven tables in turn and compares it with
     * TableInfo.read of the live table; the first mismatch returns a failed result with expected
     * and found descriptions, so later tables go unchecked, and only a full match returns a valid
     * result with a null message.
     */
    public static RoomOpenHelper.ValidationResult validateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsDependency = new HashMap<String, TableInfo.Column>(2);
        // The fourth argument is the column's position in the primary key: 1 and 2 for composite
        // keys in declared order, 0 for columns outside the key.
        _columnsDependency.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 1, null, 1));
        // The key position 2 matches PRIMARY KEY(work_spec_id, prerequisite_id) in
        // createAllTables; changing the order on only one side makes validation fail.
        _columnsDependency.put("prerequisite_id", new TableInfo.Column("prerequisite_id", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDependency = new HashSet<TableInfo.ForeignKey>(2);
        // Both keys reference WorkSpec.id with CASCADE on update and delete, as in the DDL; they
        // stay two set entries because their local columns differ.
        _foreignKeysDependency.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        _foreignKeysDependency.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDependency = new HashSet<TableInfo.Index>(2);
        _indicesDependency.add(new TableInfo.Index("index_Dependency_work_spec_id", false, Arrays.asList("work_spec_id")));
        _indicesDependency.add(new TableInfo.Index("index_Dependency_prerequisite_id", false, Arrays.asList("prerequisite_id")));
        final TableInfo _infoDependency = new TableInfo("Dependency", _columnsDependency, _foreignKeysDependency, _indicesDependency);
        // Reads the table as it exists on disk, and the equals check compares it with the columns,
        // foreign keys and indices built above.
        final TableInfo _existingDependency = TableInfo.read(db, "Dependency");
        if (!_infoDependency.equals(_existingDependency)) {
            return new RoomOpenHelper.ValidationResult(false, "Dependency(androidx.work.impl.model.Dependency).\n"
                    + " Expected:\n" + _infoDependency + "\n"
                    + " Found:\n" + _existingDependency);
        }
        // Capacity 25 matches the 25 columns of the WorkSpec DDL.
        final HashMap<String, TableInfo.Column> _columnsWorkSpec = new HashMap<String, TableInfo.Column>(25);
        _columnsWorkSpec.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsWorkSpec.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("worker_class_name", new TableInfo.Column("worker_class_name", "TEXT", true, 0, null, 1));
        // The notNull false here, on required_network_type and on content_uri_triggers matches the
        // three WorkSpec columns declared without NOT NULL.
        _columnsWorkSpec.put("input_merger_class_name", new TableInfo.Column("input_merger_class_name", "TEXT", false, 0, null, 1));
        _columnsWorkSpec.put("input", new TableInfo.Column("input", "BLOB", true, 0, null, 1));
        _columnsWorkSpec.put("output", new TableInfo.Column("output", "BLOB", true, 0, null, 1));
        _columnsWorkSpec.put("initial_delay", new TableInfo.Column("initial_delay", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("interval_duration", new TableInfo.Column("interval_duration", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("flex_duration", new TableInfo.Column("flex_duration", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("run_attempt_count", new TableInfo.Column("run_attempt_count", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("backoff_policy", new TableInfo.Column("backoff_policy", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("backoff_delay_duration", new TableInfo.Column("backoff_delay_duration", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("period_start_time", new TableInfo.Column("period_start_time", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("minimum_retention_duration", new TableInfo.Column("minimum_retention_duration", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("schedule_requested_at", new TableInfo.Column("schedule_requested_at", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("run_in_foreground", new TableInfo.Column("run_in_foreground", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("out_of_quota_policy", new TableInfo.Column("out_of_quota_policy", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("required_network_type", new TableInfo.Column("required_network_type", "INTEGER", false, 0, null, 1));
        _columnsWorkSpec.put("requires_charging", new TableInfo.Column("requires_charging", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("requires_device_idle", new TableInfo.Column("requires_device_idle", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("requires_battery_not_low", new TableInfo.Column("requires_battery_not_low", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("requires_storage_not_low", new TableInfo.Column("requires_storage_not_low", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("trigger_content_update_delay", new TableInfo.Column("trigger_content_update_delay", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("trigger_max_content_delay", new TableInfo.Column("trigger_max_content_delay", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("content_uri_triggers", new TableInfo.Column("content_uri_triggers", "BLOB", false, 0, null, 1));
        // WorkSpec is the table the others reference and declares no foreign keys itself, so an
        // empty set is expected.
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkSpec = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorkSpec = new HashSet<TableInfo.Index>(2);
        _indicesWorkSpec.add(new TableInfo.Index("index_WorkSpec_schedule_requested_at", false, Arrays.asList("schedule_requested_at")));
        _indicesWorkSpec.add(new TableInfo.Index("index_WorkSpec_period_start_time", false, Arrays.asList("period_start_time")));
        final TableInfo _infoWorkSpec = new TableInfo("WorkSpec", _columnsWorkSpec, _foreignKeysWorkSpec, _indicesWorkSpec);
        final TableInfo _existingWorkSpec = TableInfo.read(db, "WorkSpec");
        if (!_infoWorkSpec.equals(_existingWorkSpec)) {
            return new RoomOpenHelper.ValidationResult(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n"
                    + " Expected:\n" + _infoWorkSpec + "\n"
                    + " Found:\n" + _existingWorkSpec);
        }
        final HashMap<String, TableInfo.Column> _columnsWorkTag = new HashMap<String, TableInfo.Column>(2);
        _columnsWorkTag.put("tag", new TableInfo.Column("tag", "TEXT", true, 1, null, 1));
        // The composite key runs tag then work_spec_id, so the positions are 1 and 2.
        _columnsWorkTag.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkTag = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysWorkTag.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesWorkTag = new HashSet<TableInfo.Index>(1);
        _indicesWorkTag.add(new TableInfo.Index("index_WorkTag_work_spec_id", false, Arrays.asList("work_spec_id")));
        final TableInfo _infoWorkTag = new TableInfo("WorkTag", _columnsWorkTag, _foreignKeysWorkTag, _indicesWorkTag);
        final TableInfo _existingWorkTag = TableInfo.read(db, "WorkTag");
        if (!_infoWorkTag.equals(_existingWorkTag)) {
            return new RoomOpenHelper.ValidationResult(false, "WorkTag(androidx.work.impl.model.WorkTag).\n"
                    + " Expected:\n" + _infoWorkTag + "\n"
                    + " Found:\n" + _existingWorkTag);
        }
        final HashMap<String, TableInfo.Column> _columnsSystemIdInfo = new HashMap<String, TableInfo.Column>(2);
        _columnsSystemIdInfo.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 1, null, 1));
        // system_id lies outside the key, so its position is 0.
        _columnsSystemIdInfo.put("system_id", new TableInfo.Column("system_id", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSystemIdInfo = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSystemIdInfo.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        // The DDL creates no index on SystemIdInfo, so an empty index set is expected.
        final HashSet<TableInfo.Index> _indicesSystemIdInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSystemIdInfo = new TableInfo("SystemIdInfo", _columnsSystemIdInfo, _foreignKeysSystemIdInfo, _indicesSystemIdInfo);
        final TableInfo _existingSystemIdInfo = TableInfo.read(db, "SystemIdInfo");
        if (!_infoSystemIdInfo.equals(_existingSystemIdInfo)) {
            return new RoomOpenHelper.ValidationResult(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n"
                    + " Expected:\n" + _infoSystemIdInfo + "\n"
                    + " Found:\n" + _existingSystemIdInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsWorkName = new HashMap<String, TableInfo.Column>(2);
        _columnsWorkName.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
        _columnsWorkName.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkName = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysWorkName.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesWorkName = new HashSet<TableInfo.Index>(1);
        _indicesWorkName.add(new TableInfo.Index("index_WorkName_work_spec_id", false, Arrays.asList("work_spec_id")));
        final TableInfo _infoWorkName = new TableInfo("WorkName", _columnsWorkName, _foreignKeysWorkName, _indicesWorkName);
        final TableInfo _existingWorkName = TableInfo.read(db, "WorkName");
        if (!_infoWorkName.equals(_existingWorkName)) {
            return new RoomOpenHelper.ValidationResult(false, "WorkName(androidx.work.impl.model.WorkName).\n"
                    + " Expected:\n" + _infoWorkName + "\n"
                    + " Found:\n" + _existingWorkName);
        }
        final HashMap<String, TableInfo.Column> _columnsWorkProgress = new HashMap<String, TableInfo.Column>(2);
        _columnsWorkProgress.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 1, null, 1));
        _columnsWorkProgress.put("progress", new TableInfo.Column("progress", "BLOB", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkProgress = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysWorkProgress.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        // Like SystemIdInfo, WorkProgress has only its primary key and no separate index.
        final HashSet<TableInfo.Index> _indicesWorkProgress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorkProgress = new TableInfo("WorkProgress", _columnsWorkProgress, _foreignKeysWorkProgress, _indicesWorkProgress);
        final TableInfo _existingWorkProgress = TableInfo.read(db, "WorkProgress");
        if (!_infoWorkProgress.equals(_existingWorkProgress)) {
            return new RoomOpenHelper.ValidationResult(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n"
                    + " Expected:\n" + _infoWorkProgress + "\n"
                    + " Found:\n" + _existingWorkProgress);
        }
        final HashMap<String, TableInfo.Column> _columnsPreference = new HashMap<String, TableInfo.Column>(2);
        _columnsPreference.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        // long_value lacks NOT NULL in the DDL, so a row may hold a key with no value.
        _columnsPreference.put("long_value", new TableInfo.Column("long_value", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPreference = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPreference = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPreference = new TableInfo("Preference", _columnsPreference, _foreignKeysPreference, _indicesPreference);
        final TableInfo _existingPreference = TableInfo.read(db, "Preference");
        if (!_infoPreference.equals(_existingPreference)) {
            return new RoomOpenHelper.ValidationResult(false, "Preference(androidx.work.impl.model.Preference).\n"
                    + " Expected:\n" + _infoPreference + "\n"
                    + " Found:\n" + _existingPreference);
        }
        // Reached only after all seven tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    /**
     * As an accessibility action, data must be a BottomSheetBehavior and kind the state to apply,
     * so each target state needs its own instance; returning true reports the action as handled.
     */
    @Override
    public final boolean perform(final View v, CommandArguments arguments) {
        final BottomSheetBehavior sheet = (BottomSheetBehavior) data;
        sheet.setState(kind);
        return true;
    }

    /**
     * kind 1 treats data as an InterstitialChain; any other kind treats it as an AppOpenChain.
     */
    @Override
    public final void onAdFailed() {
        switch (kind) {
            case 1: {
                final InterstitialChain chain = (InterstitialChain) data;
                // Ignores the failure once every loader has been tried or when ads are turned off
                // in AppConfig.
                if (chain.index < chain.loaders.size() && AppConfig.adsEnabled) {
                    final InterstitialAdapter adapter = (InterstitialAdapter) chain.loaders.get(chain.index);
                    // If the current adapter already holds a loaded ad, the chain does not
                    // advance; it only marks itself failed.
                    if (adapter.isAdLoaded()) {
                        if (!chain.failed) {
                            chain.failed = true;
                        }
                    } else {
                        // Index moves first, so loadCurrent starts the next loader; with loaders
                        // A, B and C at index 0, a failure of A loads B at index 1.
                        chain.index++;
                        chain.loadCurrent();
                    }
                }
                break;
            }
            default: {
                final AppOpenChain chain = (AppOpenChain) data;
                // With 2 loaders at index 1, a failure sets index 2, the bound check fails, and no
                // further load starts.
                chain.index++;
                if (chain.index < chain.loaders.size()) {
                    chain.loadNext();
                }
                break;
            }
        }
    }

    public final MediaCodecInfo getCodecInfoAt(int index) {
        // The codec list is fetched once and cached in data, so getCodecCount() and getCodecInfoAt() index the same array.
        // kind is passed as the MediaCodecList kind.
        if (data == null) data = new MediaCodecList(kind).getCodecInfos();
        return ((MediaCodecInfo[]) data)[index];
    }

    /**
     * Only the feature name and capabilities are consulted; the mime type is not used.
     */
    public final boolean isFeatureSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        return capabilities.isFeatureSupported(feature);
    }

    public final boolean isFeatureRequired(String feature, MediaCodecInfo.CodecCapabilities capabilities) {
        return capabilities.isFeatureRequired(feature);
    }

    /**
     * Reads the same cached array as getCodecInfoAt, so one MediaCodecList query serves both.
     */
    public final int getCodecCount() {
        // Shares the cached array with getCodecInfoAt(), so any index below this length is valid there.
        if (data == null) data = new MediaCodecList(kind).getCodecInfos();
        return ((MediaCodecInfo[]) data).length;
    }

    public final boolean secureDecodersExplicit() {
        return true;
    }

    @Override
    public final void onAdClicked(AdInfo adInfo) {

    }

    @Override
    public final void onAdLeftApplication(AdInfo adInfo) {

    }

    /**
     * kind 0 treats data as an IronSourceBanner, any other kind as an AppLovinNativeLoader; both
     * branches clear loaded before notifying the listener.
     */
    @Override
    public final void onAdLoadFailed(final IronSourceError err) {
        switch (kind) {
            case 0: {
                final IronSourceBanner loader = (IronSourceBanner) data;
                loader.loaded = false;
                // removeCallbacksAndMessages(null) drops every pending message and callback on
                // that handler, so a queued retry cannot run after this failure.
                if (loader.retryHandler != null) loader.retryHandler.removeCallbacksAndMessages(null);
                if (loader.listener != null) loader.listener.cancel();
                break;
            }
            default: {
                final AppLovinNativeLoader loader = (AppLovinNativeLoader) data;
                loader.loaded = false;
                if (loader.retryHandler != null) loader.retryHandler.removeCallbacksAndMessages(null);
                if (loader.listener != null) loader.listener.stop();
                break;
            }
        }
    }

    /**
     * Uses the same kind dispatch as onAdLoadFailed, but sets loaded and calls retry on the
     * listener in both branches.
     */
    @Override
    public final void onAdLoaded(AdInfo adInfo) {
        switch (kind) {
            case 0: {
                final IronSourceBanner loader = (IronSourceBanner) data;
                loader.loaded = true;
                // Pending retries are cleared so a scheduled reload does not follow a successful
                // load.
                if (loader.retryHandler != null) loader.retryHandler.removeCallbacksAndMessages(null);
                if (loader.listener != null) loader.listener.retry();
                break;
            }
            default: {
                final AppLovinNativeLoader loader = (AppLovinNativeLoader) data;
                loader.loaded = true;
                if (loader.retryHandler != null) loader.retryHandler.removeCallbacksAndMessages(null);
                if (loader.listener != null) loader.listener.retry();
                break;
            }
        }
    }

    @Override
    public final void onAdScreenDismissed(AdInfo adInfo) {

    }

    @Override
    public final void onAdScreenPresented(AdInfo adInfo) {

    }

    // Appends to the growable long array, doubling it when full.
    public final void addGroup(long value) {
        // Here kind is the element count; at full capacity the array is copied at double length,
        // e.g. 32 to 64 on the 33rd add, and kind++ after the store makes the value visible to
        // get.
        if (kind == ((long[]) data).length)
            data = Arrays.copyOf((long[]) data, kind * 2);
        ((long[]) data)[kind++] = value;
    }

    /**
     * Compresses with the CompressFormat held in data at the quality held in kind; the default
     * branch of initByType sets JPEG at 100, and options are not read.
     */
    @Override
    public final Resource<byte[]> transcode(Resource<Bitmap> resource, Options options) {
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final Bitmap bitmap = resource.get();
        bitmap.compress((Bitmap.CompressFormat) data, kind, byteArrayOutputStream);
        // recycle() runs only after compress has finished reading the bitmap.
        resource.recycle();
        // The output bytes are copied out of the stream, so the returned resource does not depend
        // on the recycled bitmap.
        return new BytesResource(byteArrayOutputStream.toByteArray());
    }

    /**
     * Checks the index against kind, the used count, rather than the array length; after 3 adds
     * into 32 slots, index 3 throws even though the slot exists.
     */
    public final long get(int index) {
        if (index < 0 || index >= kind) {
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + kind);
        }
        return ((long[]) data)[index];
    }

    /**
     * Synchronized on this instance, so concurrent calls to increment are each counted.
     */
    public final synchronized void increment() {
        kind++;
    }

    /**
     * Both stop and cancel report a failed load to the NativeAdLoader in data, whatever kind is.
     */
    public final void stop() {
        ((NativeAdLoader) data).handleLoadFailed();
    }

    public final void cancel() {
        ((NativeAdLoader) data).handleLoadFailed();
    }

    /**
     * kind 0 first forwards retry to the loader's retryCallback when one is set, running that
     * instance's own kind dispatch, then reloads; other kinds only reload.
     */
    public final void retry() {
        switch (kind) {
            case 0: {
                final NativeAdLoader loader = (NativeAdLoader) data;
                final AdChainCallback callback = (AdChainCallback) loader.retryCallback;
                if (callback != null) callback.retry();
                loader.load();
                break;
            }
            default:
                ((NativeAdLoader) data).load();
                break;
        }
    }

    // Reads an EBML variable-length unsigned integer and advances the peek length by its size.
    public final long readVarInt(ExtractorInput input) throws IOException {
        // Peeks the first byte into position 0; data must be a ParsableByteArray of at least 8
        // bytes, as type 4 sets up, and peeking does not move the input's read position.
        input.peekFully(((ParsableByteArray) data).getData(), 0, 1, false);
        long value = ((ParsableByteArray) data).getData()[0] & 0xFF;
        // A zero first byte has no marker bit within its 8 bits, so Long.MIN_VALUE is returned and
        // kind is left unchanged.
        if (value == 0) {
            return Long.MIN_VALUE;
        }
        // The zero bits before the first set bit give the number of extra bytes; first byte 0x40
        // (binary 01000000) ends with mask 0x40 and 1 extra byte.
        int mask = 0x80;
        int extraByteCount = 0;
        while ((value & mask) == 0) {
            mask >>= 1;
            extraByteCount++;
        }
        // Removes the marker bit so only value bits remain: 0x40 becomes 0, and a following byte
        // 0x05 then yields 5.
        value &= ~mask;
        // At most 7 extra bytes occur, when the first byte is 0x01, so positions 1 to 7 always fit
        // the 8-byte buffer.
        input.peekFully(((ParsableByteArray) data).getData(), 1, extraByteCount, false);
        for (int i = 0; i < extraByteCount; i++) {
            value <<= 8;
            value += ((ParsableByteArray) data).getData()[i + 1] & 0xFF;
        }
        // Adds the width of this integer, 1 to 8 bytes, to the running total in kind; the 0x40
        // 0x05 example adds 2.
        kind += 1 + extraByteCount;
        return value;
    }

    /**
     * Stores data then kind, the reverse order of the Serializable constructor.
     */
    public AdChainCallback(Object data, int kind) {
        initFields(data, kind);
    }

    /**
     * Selects what data and kind hold by a type code through initByType.
     */
    public AdChainCallback(int type) {
        initByType(type);
    }

    /**
     * Starts an empty long list with 32 slots and a count of 0 in kind.
     */
    public AdChainCallback() {
        initLongArray();
    }

    /**
     * Keeps the database instance in data and sets kind to 12.
     */
    public AdChainCallback(WorkDatabase_Impl database_Impl) {
        data = database_Impl;
        kind = 12;
    }

    /**
     * kind is 0 only when neither flag is set; loading, error or both give 1.
     */
    public AdChainCallback(boolean isLoading, boolean isError) {
        kind = (!isLoading && !isError) ? 0 : 1;
    }

    private void initFields(Object data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    /**
     * kind stays 0 in every listed case, and unlisted codes fall to the default, which prepares
     * the JPEG transcoder at quality 100.
     */
    private void initByType(int type) {
        switch (type) {
            case 3: {
                data = FlushResult.SUCCESS;
                return;
            }
            case 4: {
                // Eight bytes is the widest integer readVarInt can assemble.
                data = new ParsableByteArray(8);
                return;
            }
            case 6: {
                initLongArray();
                return;
            }
            case 9: {
                return;
            }
            case 11: {
                kind = 0;
                return;
            }
            default: {
                initFields(Bitmap.CompressFormat.JPEG, 100);
            }
        }
    }

    private void initLongArray() {
        // Initial capacity of 32; addGroup doubles it as needed.
        data = new long[32];
    }
}
