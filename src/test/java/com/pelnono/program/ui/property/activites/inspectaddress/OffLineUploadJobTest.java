/*
 * Seeds the offline cache that the upload service reads, runs the service's handler on a plain
 * thread, then checks both the cache and the server. The first test caches two photo-less records
 * and expects the cache entry gone and both records listed by the server under plan P001. The
 * second caches one record with a local photo whose upload fails and expects that record still
 * cached. The cache directory is taken from the service itself, so the test and the service use
 * the same place.
 */
package com.pelnono.program.ui.property.activites.inspectaddress;

import static com.pelnono.program.JobTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import com.pelnono.program.JobTests;
import com.pelnono.program.api.ApiRetrofit;
import com.pelnono.program.model.response.GetRecordListResponse;
import com.pelnono.program.model.response.OffLineSaveInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cc.fussen.cache.Cache;

/**
 * Cached patrol records uploaded when the network returns. MainActivity starts the service
 * on connect; here its onHandleIntent runs on a worker thread, as IntentService runs it, with two
 * records cached the way InspectPostActivity.offlineSave caches them, without their points' names.
 */
@RunWith(RobolectricTestRunner.class)
public class OffLineUploadJobTest {

    @Before
    public void setUp() {
        JobTests.freshServer();
        JobTests.loginAs("13800000003");
    }

    /**
     * Builds one cached record. Plan, post and time are fixed, while addressGuid and note vary per
     * record. No point name is included, and the empty list means there are no photos to upload.
     */
    private static OffLineSaveInfo record(String addressGuid, String note) {
        Map<String, String> map = new HashMap<>();
        map.put("planId", "P001");
        map.put("postName", "一号岗");
        map.put("inspectAt", "2026-01-10 08:30:00");
        map.put("planGuid", "811");
        map.put("postGuid", "801");
        map.put("addressGuid", addressGuid);
        map.put("note", note);
        map.put("isCreateTaskBill", "0");
        return new OffLineSaveInfo(map, new ArrayList<String>());
    }

    @Test
    public void cachedRecordsAreAllPostedThenTheCacheIsRemoved() {
        Application app = RuntimeEnvironment.getApplication();
        OffLineIntentService service = Robolectric.buildService(OffLineIntentService.class).create().get();
        // The service's own directory and the CacheList key are where the run looks. A different
        // path or key would leave it nothing to upload, and the cache asserts below would check
        // the wrong entry.
        String dir = service.getCacheDir(app);
        List<OffLineSaveInfo> cached = new ArrayList<>();
        cached.add(record("821", "大堂正常"));
        cached.add(record("822", "停车场正常"));
        Cache.with(app).path(dir).saveCache("CacheList", cached);

        Thread worker = new Thread(() -> service.onHandleIntent(new Intent(app, OffLineIntentService.class)));
        worker.start();
        // The wait ends only when the handler thread has finished, so the asserts see the run's
        // final state.
        waitFor(() -> !worker.isAlive());

        // null, not an empty list, is what marks the cache entry as removed.
        assertNull(Cache.with(app).path(dir).getCacheList("CacheList", OffLineSaveInfo.class));
        Map<String, String> query = new HashMap<>();
        query.put("planId", "P001");
        query.put("pageNo", "1");
        // A first page of 15 is large enough to hold both posted records for plan P001.
        query.put("pageSize", "15");
        List<GetRecordListResponse.DataBean.ListBean> records = ApiRetrofit.getInstance()
                .getRecordList(query).toBlocking().first().getData().getList();
        assertEquals(2, records.size());
        // The cache keeps no point names: the server names each record's point by its guid.
        Set<String> names = new HashSet<>();
        for (GetRecordListResponse.DataBean.ListBean r : records) {
            names.add(r.getAddressName());
        }
        assertEquals(new HashSet<>(Arrays.asList("大堂", "停车场")), names);
    }

    @Test
    public void aRecordWhosePhotoIsNotUploadedEndsTheRunAndStaysCached() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OffLineIntentService service = Robolectric.buildService(OffLineIntentService.class).create().get();
        String dir = service.getCacheDir(app);
        File photo = new File(app.getCacheDir(), "patrol.jpg");
        // Three bytes are enough for the photo file to exist; its content is never checked.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        List<OffLineSaveInfo> cached = new ArrayList<>();
        // Reuses record()'s params with a one-path photo list, so this record differs from the
        // first test's only by having a photo.
        cached.add(new OffLineSaveInfo(record("821", "大堂正常").getParams(), new ArrayList<>(Arrays.asList(photo.getPath()))));
        Cache.with(app).path(dir).saveCache("CacheList", cached);

        // Qiniu's cloud is out of reach here, so the upload fails.
        Thread worker = new Thread(() -> service.onHandleIntent(new Intent(app, OffLineIntentService.class)));
        // As a daemon, the worker cannot hold the test JVM open after the run.
        worker.setDaemon(true);
        worker.start();
        waitFor(() -> !worker.isAlive());

        // One remaining entry shows the failed record was kept, not dropped.
        assertEquals(1, Cache.with(app).path(dir).getCacheList("CacheList", OffLineSaveInfo.class).size());
    }
}
