package app.ads.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.work.impl.WorkDatabase_Impl;

import c7.y_2;

import ci.j_2;
import ci.v0_2;

import com.facebook.appevents.m_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

import app.events.s0_2;

import ads.banner.IronSourceBanner;

import ads.nativead.AppLovinNativeLoader;

import ads.callback.AdCallback;

import app.ads.AppOpenChain;
import app.ads.InterstitialChain;
import app.ads.NativeAdLoader;

import app.state.AppConfig;

import app.mediapicker.OnlineMusicFragment;

import app.adapter.MusicListAdapter;

import ads.interstitial.InterstitialAdapter;

import api.ApiService;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.InterruptedIOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import m3.p_2;

import o0.u_2;

import o3.g0_2;

import ph.talrolor.photoslideshowwithmusic.MyApplication;
import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.act.HomeActivity;
import ph.talrolor.photoslideshowwithmusic.model.Check;
import ph.talrolor.photoslideshowwithmusic.model.FirebaseModel;
import ph.talrolor.photoslideshowwithmusic.model.FramesData;
import ph.talrolor.photoslideshowwithmusic.model.Music;
import ph.talrolor.photoslideshowwithmusic.model.MusicInfo;

import v3.a0_2;

import y7.m0_2;
import y7.z_2;

import z7.v_2;

/**
 * One instance serves only the callbacks that fit the kind and data it was built with. The other
 * interface methods assume a different data type.
 */
public final class DatabaseSupport implements j_2, AdCallback, LevelPlayBannerListener, y3.a_2, y_2, u_2 {
    // Selects the behaviour of each callback; doubles as size, quality or read length for some uses.
    public int kind;
    /**
     * Holds the object the current kind works on. Every method casts it to its own type, so using
     * a method that does not match how the instance was built fails with ClassCastException.
     */
    public Object data;

    public DatabaseSupport(int kind, Serializable data) {
        this.kind = kind;
        this.data = data;
    }

    /**
     * Built through type 9: data is ia.d_2.DEFAULT and kind stays 0, which createBuilder passes
     * on.
     */
    public static DatabaseSupport create() {
        return new DatabaseSupport(9);
    }

    /**
     * IF NOT EXISTS makes a rerun leave existing tables alone, and INSERT OR REPLACE keeps a
     * single row with id 42. Any change to these statements has to be mirrored in validateSchema
     * and in that stored hash.
     */
    public static void createAllTables(z1.b_2 db) {
        // Dependency names WorkSpec in its foreign keys before WorkSpec is created. SQLite allows
        // this because foreign keys are only checked when rows are written.
        db.e("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.e("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
        db.e("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
        db.e("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
        db.e("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
        db.e("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
        db.e("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.e("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
        db.e("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.e("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.e("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
        db.e("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.e("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
        db.e("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.e("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
    }

    /**
     * Compares each table with the live database in this fixed order and returns at the first
     * mismatch, with the expected and found descriptions. A false result names only that one
     * table.
     */
    public static s0_2 validateSchema(z1.b_2 db) {
        final HashMap<String, w1.b_2> _columnsDependency = new HashMap<String, w1.b_2>(2);
        // The first argument is the column's position in the primary key: 1 and 2 for composite
        // keys in declared order, 0 for columns outside the key.
        _columnsDependency.put("work_spec_id", new w1.b_2(1, "work_spec_id", "TEXT", null, true, 1));
        _columnsDependency.put("prerequisite_id", new w1.b_2(2, "prerequisite_id", "TEXT", null, true, 1));
        final HashSet<w1.c_2> _foreignKeysDependency = new HashSet<w1.c_2>(2);
        // Both the referenced columns and the CASCADE actions must match the CREATE statements, or
        // the comparison fails.
        _foreignKeysDependency.add(new w1.c_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        _foreignKeysDependency.add(new w1.c_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")));
        final HashSet<w1.e_2> _indicesDependency = new HashSet<w1.e_2>(2);
        _indicesDependency.add(new w1.e_2("index_Dependency_work_spec_id", Arrays.asList("work_spec_id"), false));
        _indicesDependency.add(new w1.e_2("index_Dependency_prerequisite_id", Arrays.asList("prerequisite_id"), false));
        final w1.f_2 _infoDependency = new w1.f_2("Dependency", _columnsDependency, _foreignKeysDependency, _indicesDependency);
        final w1.f_2 _existingDependency = w1.f_2.a(db, "Dependency");
        if (!_infoDependency.equals(_existingDependency)) {
            return new s0_2(false, "Dependency(androidx.work.impl.model.Dependency).\n"
                    + " Expected:\n" + _infoDependency + "\n"
                    + " Found:\n" + _existingDependency);
        }
        final HashMap<String, w1.b_2> _columnsWorkSpec = new HashMap<String, w1.b_2>(25);
        _columnsWorkSpec.put("id", new w1.b_2(1, "id", "TEXT", null, true, 1));
        _columnsWorkSpec.put("state", new w1.b_2(0, "state", "INTEGER", null, true, 1));
        _columnsWorkSpec.put("worker_class_name", new w1.b_2(0, "worker_class_name", "TEXT", null, true, 1));
        // Nullable here matches the column lacking NOT NULL in createAllTables. Flipping either
        // side alone reports a mismatch.
        _columnsWorkSpec.put("input_merger_class_name", new w1.b_2(0, "input_merger_class_name", "TEXT", null, false, 1));
        _columnsWorkSpec.put("input", new w1.b_2(0, "input", "BLOB", null, true, 1));
        _columnsWorkSpec.put("output", new w1.b_2(0, "output", "BLOB", null, true, 1));
        _columnsWorkSpec.put("initial_delay", new w1.b_2(0, "initial_delay", "INTEGER", null, true, 1));
        _columnsWorkSpec.put("interval_duration", new w1.b_2(0, "interval_duration", "INTEGER", null, true, 1));
        _columnsWorkSpec.put("flex_duration", new w1.b_2(0, "flex_duration", "INTEGER", null, true, 1));
        _columnsWorkSpec.put("run_attempt_count", new w1.b_2(0, "run_attempt_count", "INTEGER", null, true, 1));
        _columnsWorkSpec.put("backoff_policy", new w1.b_2(0, "backoff_policy", "INTEGER", null, true, 1));
        _columnsWorkSpec.put("backoff_delay_duration", new w1.b_2(0, "backoff_delay_duration", "INTEGER", null, true, 1));
        _columnsWorkSpec.put("period_start_time", new w1.b_2(0, "period_start_time", "INTEGER", null, true, 1));
        _columnsWorkSpec.put("minimum_retention_duration", new w1.b_2(0, "minimum_retention_duration", "INTEGER", null, true, 1));
        _columnsWorkSpec.put("schedule_requested_at", new w1.b_2(0, "schedule_requested_at", "INTEGER", null, true, 1));
        _columnsWorkSpec.put("run_in_foreground", new w1.b_2(0, "run_in_foreground", "INTEGER", null, true, 1));
        _columnsWorkSpec.put("out_of_quota_policy", new w1.b_2(0, "out_of_quota_policy", "INTEGER", null, true, 1));
        _columnsWorkSpec.put("required_network_type", new w1.b_2(0, "required_network_type", "INTEGER", null, false, 1));
        _columnsWorkSpec.put("requires_charging", new w1.b_2(0, "requires_charging", "INTEGER", null, true, 1));
        _columnsWorkSpec.put("requires_device_idle", new w1.b_2(0, "requires_device_idle", "INTEGER", null, true, 1));
        _columnsWorkSpec.put("requires_battery_not_low", new w1.b_2(0, "requires_battery_not_low", "INTEGER", null, true, 1));
        _columnsWorkSpec.put("requires_storage_not_low", new w1.b_2(0, "requires_storage_not_low", "INTEGER", null, true, 1));
        _columnsWorkSpec.put("trigger_content_update_delay", new w1.b_2(0, "trigger_content_update_delay", "INTEGER", null, true, 1));
        _columnsWorkSpec.put("trigger_max_content_delay", new w1.b_2(0, "trigger_max_content_delay", "INTEGER", null, true, 1));
        _columnsWorkSpec.put("content_uri_triggers", new w1.b_2(0, "content_uri_triggers", "BLOB", null, false, 1));
        final HashSet<w1.c_2> _foreignKeysWorkSpec = new HashSet<w1.c_2>(0);
        final HashSet<w1.e_2> _indicesWorkSpec = new HashSet<w1.e_2>(2);
        _indicesWorkSpec.add(new w1.e_2("index_WorkSpec_schedule_requested_at", Arrays.asList("schedule_requested_at"), false));
        _indicesWorkSpec.add(new w1.e_2("index_WorkSpec_period_start_time", Arrays.asList("period_start_time"), false));
        final w1.f_2 _infoWorkSpec = new w1.f_2("WorkSpec", _columnsWorkSpec, _foreignKeysWorkSpec, _indicesWorkSpec);
        final w1.f_2 _existingWorkSpec = w1.f_2.a(db, "WorkSpec");
        if (!_infoWorkSpec.equals(_existingWorkSpec)) {
            return new s0_2(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n"
                    + " Expected:\n" + _infoWorkSpec + "\n"
                    + " Found:\n" + _existingWorkSpec);
        }
        final HashMap<String, w1.b_2> _columnsWorkTag = new HashMap<String, w1.b_2>(2);
        _columnsWorkTag.put("tag", new w1.b_2(1, "tag", "TEXT", null, true, 1));
        _columnsWorkTag.put("work_spec_id", new w1.b_2(2, "work_spec_id", "TEXT", null, true, 1));
        final HashSet<w1.c_2> _foreignKeysWorkTag = new HashSet<w1.c_2>(1);
        _foreignKeysWorkTag.add(new w1.c_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        final HashSet<w1.e_2> _indicesWorkTag = new HashSet<w1.e_2>(1);
        _indicesWorkTag.add(new w1.e_2("index_WorkTag_work_spec_id", Arrays.asList("work_spec_id"), false));
        final w1.f_2 _infoWorkTag = new w1.f_2("WorkTag", _columnsWorkTag, _foreignKeysWorkTag, _indicesWorkTag);
        final w1.f_2 _existingWorkTag = w1.f_2.a(db, "WorkTag");
        if (!_infoWorkTag.equals(_existingWorkTag)) {
            return new s0_2(false, "WorkTag(androidx.work.impl.model.WorkTag).\n"
                    + " Expected:\n" + _infoWorkTag + "\n"
                    + " Found:\n" + _existingWorkTag);
        }
        final HashMap<String, w1.b_2> _columnsSystemIdInfo = new HashMap<String, w1.b_2>(2);
        _columnsSystemIdInfo.put("work_spec_id", new w1.b_2(1, "work_spec_id", "TEXT", null, true, 1));
        _columnsSystemIdInfo.put("system_id", new w1.b_2(0, "system_id", "INTEGER", null, true, 1));
        final HashSet<w1.c_2> _foreignKeysSystemIdInfo = new HashSet<w1.c_2>(1);
        _foreignKeysSystemIdInfo.add(new w1.c_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        final HashSet<w1.e_2> _indicesSystemIdInfo = new HashSet<w1.e_2>(0);
        final w1.f_2 _infoSystemIdInfo = new w1.f_2("SystemIdInfo", _columnsSystemIdInfo, _foreignKeysSystemIdInfo, _indicesSystemIdInfo);
        final w1.f_2 _existingSystemIdInfo = w1.f_2.a(db, "SystemIdInfo");
        if (!_infoSystemIdInfo.equals(_existingSystemIdInfo)) {
            return new s0_2(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n"
                    + " Expected:\n" + _infoSystemIdInfo + "\n"
                    + " Found:\n" + _existingSystemIdInfo);
        }
        final HashMap<String, w1.b_2> _columnsWorkName = new HashMap<String, w1.b_2>(2);
        _columnsWorkName.put("name", new w1.b_2(1, "name", "TEXT", null, true, 1));
        _columnsWorkName.put("work_spec_id", new w1.b_2(2, "work_spec_id", "TEXT", null, true, 1));
        final HashSet<w1.c_2> _foreignKeysWorkName = new HashSet<w1.c_2>(1);
        _foreignKeysWorkName.add(new w1.c_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        final HashSet<w1.e_2> _indicesWorkName = new HashSet<w1.e_2>(1);
        _indicesWorkName.add(new w1.e_2("index_WorkName_work_spec_id", Arrays.asList("work_spec_id"), false));
        final w1.f_2 _infoWorkName = new w1.f_2("WorkName", _columnsWorkName, _foreignKeysWorkName, _indicesWorkName);
        final w1.f_2 _existingWorkName = w1.f_2.a(db, "WorkName");
        if (!_infoWorkName.equals(_existingWorkName)) {
            return new s0_2(false, "WorkName(androidx.work.impl.model.WorkName).\n"
                    + " Expected:\n" + _infoWorkName + "\n"
                    + " Found:\n" + _existingWorkName);
        }
        final HashMap<String, w1.b_2> _columnsWorkProgress = new HashMap<String, w1.b_2>(2);
        _columnsWorkProgress.put("work_spec_id", new w1.b_2(1, "work_spec_id", "TEXT", null, true, 1));
        _columnsWorkProgress.put("progress", new w1.b_2(0, "progress", "BLOB", null, true, 1));
        final HashSet<w1.c_2> _foreignKeysWorkProgress = new HashSet<w1.c_2>(1);
        _foreignKeysWorkProgress.add(new w1.c_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        final HashSet<w1.e_2> _indicesWorkProgress = new HashSet<w1.e_2>(0);
        final w1.f_2 _infoWorkProgress = new w1.f_2("WorkProgress", _columnsWorkProgress, _foreignKeysWorkProgress, _indicesWorkProgress);
        final w1.f_2 _existingWorkProgress = w1.f_2.a(db, "WorkProgress");
        if (!_infoWorkProgress.equals(_existingWorkProgress)) {
            return new s0_2(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n"
                    + " Expected:\n" + _infoWorkProgress + "\n"
                    + " Found:\n" + _existingWorkProgress);
        }
        final HashMap<String, w1.b_2> _columnsPreference = new HashMap<String, w1.b_2>(2);
        _columnsPreference.put("key", new w1.b_2(1, "key", "TEXT", null, true, 1));
        _columnsPreference.put("long_value", new w1.b_2(0, "long_value", "INTEGER", null, false, 1));
        final HashSet<w1.c_2> _foreignKeysPreference = new HashSet<w1.c_2>(0);
        final HashSet<w1.e_2> _indicesPreference = new HashSet<w1.e_2>(0);
        final w1.f_2 _infoPreference = new w1.f_2("Preference", _columnsPreference, _foreignKeysPreference, _indicesPreference);
        final w1.f_2 _existingPreference = w1.f_2.a(db, "Preference");
        if (!_infoPreference.equals(_existingPreference)) {
            return new s0_2(false, "Preference(androidx.work.impl.model.Preference).\n"
                    + " Expected:\n" + _infoPreference + "\n"
                    + " Found:\n" + _existingPreference);
        }
        // A null message accompanies success.
        return new s0_2(true, null);
    }

    @Override
    public final boolean a(final View v) {
        final BottomSheetBehavior sheet = (BottomSheetBehavior) data;
        sheet.B(kind);
        return true;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                final InterstitialChain chain = (InterstitialChain) data;
                // Nothing happens once the chain is past its last loader or ads are disabled.
                if (chain.index < chain.loaders.size() && AppConfig.adsEnabled) {
                    final InterstitialAdapter adapter = (InterstitialAdapter) chain.loaders.get(chain.index);
                    // A loaded ad stops the chain at this loader. Otherwise the next loader is
                    // tried.
                    if (adapter.isAdLoaded()) {
                        if (!chain.failed) {
                            chain.failed = true;
                        }
                    } else {
                        chain.index++;
                        chain.loadCurrent();
                    }
                }
                break;
            }
            default: {
                final AppOpenChain chain = (AppOpenChain) data;
                // Advances before checking, so after the last loader the index passes the end and
                // no further loads start.
                chain.index++;
                if (chain.index < chain.loaders.size()) {
                    chain.loadNext();
                }
                break;
            }
        }
    }

    @Override
    public final MediaCodecInfo c(int index) {
        // The codec list is fetched once and cached in data, so h() and c() index the same array.
        // kind is passed as the MediaCodecList kind.
        if ((MediaCodecInfo[]) data == null) data = new MediaCodecList(kind).getCodecInfos();
        return ((MediaCodecInfo[]) data)[index];
    }

    @Override
    public final boolean d(String type, String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        return capabilities.isFeatureSupported(type);
    }

    @Override
    public final void e(ci.g_2 call, v0_2 response) {
        switch (kind) {
            case 0: {
                if (response.c != null) {
                    MyApplication.firebaseModel = (FirebaseModel) response.c;
                    if (!MyApplication.firebaseModel.getError()) {
                        MyApplication.check = MyApplication.firebaseModel.getCheck();
                        // initialized is set after any non-error response, whether or not the
                        // dialog was shown. Later responses skip the dialog while it stays set.
                        if (!MyApplication.initialized) {
                            final Check check = MyApplication.check;
                            final Activity mActivity = (Activity) data;
                            if (check.getVersionCode() > 125) {
                                final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                                final View mView = LayoutInflater.from(mActivity).inflate(R.layout.updatecheck, null, false);
                                builder.setView(mView);
                                final AlertDialog dialog = builder.create();

                                final ImageView imgUpdate = mView.findViewById(R.id.imgUpdate);
                                final TextView txtview = mView.findViewById(R.id.appname);
                                final TextView txtmessage = mView.findViewById(com.applovin.sdk.R.id.message);

                                final Button btnUpdate = mView.findViewById(R.id.d_update);
                                final Button btnNo = mView.findViewById(R.id.d_no);
                                final Button btnLater = mView.findViewById(R.id.d_later);

                                txtmessage.setText(check.getUpdateMessage());

                                // A forced update hides both dismiss buttons. Together with
                                // setCancelable(false), this leaves the update button as the only
                                // control in the dialog.
                                if (check.getForceUpdate() == 1) {
                                    btnLater.setVisibility(View.GONE);
                                    btnNo.setVisibility(View.GONE);
                                } else {
                                    btnLater.setVisibility(View.VISIBLE);
                                    btnNo.setVisibility(View.VISIBLE);
                                }

                                if (check.getIsNewApp() == 1) {
                                    btnUpdate.setText("Install Now!");
                                    imgUpdate.setImageResource(R.drawable.install_image);
                                    txtview.setText(check.getNewAppName());
                                } else {
                                    btnUpdate.setText("Update Now!");
                                    imgUpdate.setImageResource(R.drawable.update_image);
                                    txtview.setText(check.getAppname());
                                }

                                final String link = check.getNewAppLink();

                                btnNo.setOnClickListener(new DismissListener(dialog, 0));
                                btnLater.setOnClickListener(new DismissListener(dialog, 1));
                                btnUpdate.setOnClickListener(new UpdateClickListener(mActivity, link, dialog));

                                // Makes the window background transparent so only the inflated
                                // layout is drawn.
                                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                dialog.setCancelable(false);
                                // Showing a dialog for a finishing activity can fail because its
                                // window is going away.
                                if (!mActivity.isFinishing()) dialog.show();
                            }
                        }
                        MyApplication.initialized = true;
                    }
                }
                break;
            }
            case 1: {
                // A null body leaves the update flag as it was, but "success" is still logged.
                if (response.c != null) {
                    final FirebaseModel body = (FirebaseModel) response.c;
                    final ApiService api = HomeActivity.apiService;
                    if (!body.getError()) {
                        MyApplication.saveUpdateFlag(false);
                    } else {
                        MyApplication.saveUpdateFlag(true);
                    }
                }
                Log.d("OnVersionI", "success");
                break;
            }
            default: {
                if (response.c != null) {
                    final FramesData model = (FramesData) response.c;
                    if (model.getUser().musics != null) {
                        for (final Music mu : model.getUser().musics) {
                            boolean isfound = false;
                            // Tracks already downloaded under the name music + ".mp3" are left out
                            // of the list. The cursor is closed on both branches.
                            final Cursor cursor = ((OnlineMusicFragment) data).musicLoader.getReadableDatabase().rawQuery(
                                    "SELECT * FROM musicdownloaded WHERE mname = ? ORDER BY id DESC",
                                    new String[]{mu.music + ".mp3"});
                            if (cursor.getCount() > 0) {
                                cursor.close();
                                isfound = true;
                            } else {
                                cursor.close();
                            }

                            if (!isfound) {
                                // For example, "03:25" gives 3 * 60 + 25 = 205 seconds, or 205000
                                // ms. A short or non-numeric duration throws here, and only that
                                // track is dropped.
                                try {
                                    // Duration is "mm:ss"; negative results fall back to five seconds.
                                    long durationMillis = TimeUnit.SECONDS.toMillis(
                                            Integer.parseInt(mu.duration.substring(0, 2)) * 60L + Integer.parseInt(mu.duration.substring(3)));
                                    if (durationMillis < 0L) {
                                        durationMillis = 5000L;
                                    }
                                    ((OnlineMusicFragment) data).musics.add(new MusicInfo(Long.parseLong("544"), mu.music + "",
                                            model.getPath() + "/" + mu.music + ".mp3", durationMillis,
                                            true, false, false));
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // Runs even when the body is null. The spinner is hidden and the list shows
                // whatever musics already holds.
                final OnlineMusicFragment fragment = (OnlineMusicFragment) data;
                fragment.adapter = new MusicListAdapter(fragment.getActivity(), 1, fragment.musics);
                // The static callback is replaced, so the most recently loaded fragment receives
                // adapter events.
                MusicListAdapter.callback = fragment;
                fragment.musicList.setAdapter(fragment.adapter);
                fragment.progressWheel.setVisibility(View.GONE);
                fragment.noInternetLayout.setVisibility(View.GONE);
                fragment.musicList.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @Override
    public final void f(ci.g_2 call, Throwable ex) {
        switch (kind) {
            case 0:
                Log.d("OnVersion_error", ex.getMessage());
                break;
            case 1:
                // A network failure sets the same flag as an error body in e().
                MyApplication.saveUpdateFlag(true);
                Log.d("OnVersionI", ex.getMessage());
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean g(String type, MediaCodecInfo.CodecCapabilities capabilities) {
        return capabilities.isFeatureRequired(type);
    }

    @Override
    public final int h() {
        // Shares the cached array with c(), so any index below this length is valid there.
        if ((MediaCodecInfo[]) data == null) data = new MediaCodecList(kind).getCodecInfos();
        return ((MediaCodecInfo[]) data).length;
    }

    @Override
    public final boolean i() {
        return true;
    }

    @Override
    public final void onAdClicked(AdInfo adInfo) {

    }

    @Override
    public final void onAdLeftApplication(AdInfo adInfo) {

    }

    @Override
    public final void onAdLoadFailed(final IronSourceError err) {
        switch (kind) {
            case 0: {
                final IronSourceBanner loader = (IronSourceBanner) data;
                // loaded is updated and pending retries are cleared before the listener is told,
                // so the listener sees the final state.
                loader.loaded = false;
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

    @Override
    public final void onAdLoaded(AdInfo adInfo) {
        switch (kind) {
            case 0: {
                final IronSourceBanner loader = (IronSourceBanner) data;
                // Clearing the retry handler first keeps a queued retry from reloading after the
                // ad has arrived.
                loader.loaded = true;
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
        // kind is the element count, so it equals the array length only when every slot is used.
        // Starting from 32 slots, the 33rd add grows the array to 64.
        if (kind == ((long[]) data).length)
            data = Arrays.copyOf((long[]) data, kind * 2);
        ((long[]) data)[kind++] = value;
    }

    @Override
    public final g0_2 k(g0_2 resource, p_2 options) {
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final Bitmap bitmap = (Bitmap) resource.get();
        // kind is the compression quality, 0 to 100; the default setup gives JPEG at 100.
        bitmap.compress((Bitmap.CompressFormat) data, kind, byteArrayOutputStream);
        // a() runs only after compress has finished reading the bitmap.
        resource.a();
        return new a0_2(byteArrayOutputStream.toByteArray());
    }

    public final ia.a_2 createBuilder() {
        return new ia.a_2(kind, (ia.d_2) data);
    }

    public final long get(int index) {
        // Checks against the element count, not the array length, so the zero-filled slots past
        // the count are rejected. After three adds, index 3 throws even though 32 slots exist.
        if (index < 0 || index >= kind) {
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + kind);
        }
        return ((long[]) data)[index];
    }

    /**
     * Synchronized so that concurrent calls each add one.
     */
    public final synchronized void increment() {
        kind++;
    }

    public final void stop() {
        ((NativeAdLoader) data).handleLoadFailed();
    }

    public final void cancel() {
        ((NativeAdLoader) data).handleLoadFailed();
    }

    public final void retry() {
        switch (kind) {
            case 0: {
                final NativeAdLoader loader = (NativeAdLoader) data;
                // kind 0 passes the retry on to the loader's own retry callback, if one is set,
                // before loading.
                final DatabaseSupport callback = (DatabaseSupport) loader.retryCallback;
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
    public final long readVarInt(q6.h_2 input) throws EOFException, InterruptedIOException, y7.b_2, y7.c0_2, y7.g_2, m0_2, y7.s0_2, z_2 {
        input.e(((v_2) data).a, 0, 1, false);
        int value = ((v_2) data).a[0] & 0xFF;
        // A zero first byte has no marker bit in its top eight positions, so the width cannot be
        // decided; Long.MIN_VALUE reports this instead of a value, and the peek length is left
        // unchanged.
        if (value == 0) {
            return Long.MIN_VALUE;
        }
        int mask = 0x80;
        int extraByteCount = 0;
        // The count of zero bits above the first set bit is the number of extra bytes. For
        // example, a first byte of 0x40 stops at mask 0x40 with one extra byte, and 0x01 stops at
        // mask 0x01 with seven.
        while ((value & mask) == 0) {
            mask >>= 1;
            extraByteCount++;
        }
        // Clears the marker bit so only payload bits remain. For example, 0x41 followed by 0x02
        // gives (0x01 << 8) + 0x02 = 258.
        value &= ~mask;
        // The extra bytes land in slots 1 and up of the scratch buffer after the first byte. A
        // first byte of 0x01 fills slots 1 to 7, so the buffer needs at least eight slots.
        input.e(((v_2) data).a, 1, extraByteCount, false);
        for (int i = 0; i < extraByteCount; i++) {
            value <<= 8;
            value += ((v_2) data).a[i + 1] & 0xFF;
        }
        // Here kind is the running peek length. It grows by the marker byte plus the extra bytes,
        // so 258 in the example adds 2.
        kind += 1 + extraByteCount;
        return value;
    }

    /**
     * The argument order is the reverse of the (int, Serializable) constructor, and any object may
     * be passed here.
     */
    public DatabaseSupport(Object data, int kind) {
        initFields(data, kind);
    }

    /**
     * kind is not set to type. After initByType it stays 0 in every branch except the default one,
     * where the JPEG setup makes it 100.
     */
    public DatabaseSupport(int type) {
        initByType(type);
    }

    /**
     * Empty long list: count 0 with 32 slots.
     */
    public DatabaseSupport() {
        initLongArray();
    }

    public DatabaseSupport(WorkDatabase_Impl database_Impl) {
        data = database_Impl;
        kind = 12;
    }

    /**
     * kind 0 means neither loading nor error; any other combination gives 1. data stays null.
     */
    public DatabaseSupport(boolean isLoading, boolean isError) {
        kind = (!isLoading && !isError) ? 0 : 1;
    }

    private void initFields(Object data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    private void initByType(int type) {
        switch (type) {
            case 3: {
                data = m_2.SUCCESS;
                return;
            }
            case 4: {
                data = new v_2(8);
                return;
            }
            case 6: {
                initLongArray();
                return;
            }
            case 9: {
                data = ia.d_2.DEFAULT;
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
        data = new long[32];
    }
}
