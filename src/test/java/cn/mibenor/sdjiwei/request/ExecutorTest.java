/*
 * Sends requests through Executor to the BackendServer returned by Backend.start() and blocks on
 * each reply with await. The tests check paging, filtering by tab and city, title search, report
 * insert and lookup, image upload, favourites and the failure answer. The server handle kept in
 * setUp lets tests see what arrived, such as uploaded bytes and favourite flags. RequestUtils
 * sorts the reply codes into success, empty and has-data.
 */
package cn.mibenor.sdjiwei.request;

import static cn.mibenor.sdjiwei.Backend.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import cn.mibenor.sdjiwei.Backend;
import cn.mibenor.sdjiwei.bean.Constants;
import cn.mibenor.sdjiwei.entity.ArticleEntity;
import cn.mibenor.sdjiwei.entity.FansiQueryEntity;
import cn.mibenor.sdjiwei.entity.FansiReportResultEntity;
import cn.mibenor.sdjiwei.entity.SearchEntity;
import cn.mibenor.sdjiwei.entity.param.ArticleParam;
import cn.mibenor.sdjiwei.entity.param.BaseParam;
import cn.mibenor.sdjiwei.entity.param.FansiQueryParam;
import cn.mibenor.sdjiwei.entity.param.FavoriteOperateParam;
import cn.mibenor.sdjiwei.entity.param.SearchParam;
import cn.mibenor.sdjiwei.response.BusinessCode;
import cn.mibenor.sdjiwei.response.ResponseData;
import cn.mibenor.sdjiwei.utils.RequestUtils;

@RunWith(RobolectricTestRunner.class)
public class ExecutorTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    private static List<String> ids(List<ArticleEntity> articles) {
        List<String> ids = new ArrayList<>();
        for (ArticleEntity article : articles) {
            ids.add(article.getArticalId());
        }
        return ids;
    }

    @Test
    public void listsArePagedAndFilteredByTabAndCity() throws Exception {
        Executor executor = Executor.getInstance().create();
        // Pages of three over the four 导读 articles: page 0 gives 1001–1003 and page 1 gives 1004.
        // Page 2 starts at index 6, past the end, so the reply carries the empty code and null
        // data.
        ResponseData<List<ArticleEntity>> first = await(executor.selArticalList(new ArticleParam("", "导读", 0, 3)));
        assertTrue(RequestUtils.isReqSuccAndHasData(first));
        assertEquals(List.of("1001", "1002", "1003"), ids(first.getData()));
        ResponseData<List<ArticleEntity>> second = await(executor.selArticalList(new ArticleParam("", "导读", 1, 3)));
        assertEquals(List.of("1004"), ids(second.getData()));
        ResponseData<List<ArticleEntity>> past = await(executor.selArticalList(new ArticleParam("", "导读", 2, 3)));
        assertTrue(RequestUtils.isEmpty(past.getCode()));
        assertNull(past.getData());

        // An empty tab name is no filter, so only the city id 370100 narrows the list.
        ResponseData<List<ArticleEntity>> city = await(executor.selArticalList(new ArticleParam("370100", "", 0, 20)));
        assertEquals(List.of("1001", "1005", "1010"), ids(city.getData()));
    }

    @Test
    public void searchFindsArticlesAndTopicArticlesByTitle() throws Exception {
        ResponseData<SearchEntity> result = await(Executor.getInstance().create().searchAritical(new SearchParam("廉")));
        assertTrue(RequestUtils.isRequestSuccess(result.getCode()));
        assertEquals(List.of("1007", "1008"), ids(result.getData().getArticalList()));
        assertEquals(1, result.getData().getTopicArticalList().size());
        assertEquals("古代廉吏的故事", result.getData().getTopicArticalList().get(0).getTitle());

        // A term found in neither article titles nor topic article titles gives the empty code
        // rather than success with empty lists.
        ResponseData<SearchEntity> none = await(Executor.getInstance().create().searchAritical(new SearchParam("不存在的词")));
        assertTrue(RequestUtils.isEmpty(none.getCode()));
    }

    @Test
    public void reportInsertedThenLookedUpByItsQueryCode() throws Exception {
        ResponseData<FansiReportResultEntity> inserted = await(Executor.getInstance().create().insertReport(new BaseParam()));
        assertTrue(RequestUtils.isReqSuccAndHasData(inserted));

        FansiQueryParam query = new FansiQueryParam();
        query.setQueryCode(inserted.getData().getQueryCode());
        ResponseData<FansiQueryEntity> found = await(Executor.getInstance().create().selReport(query));
        // The looked-up report carries type "0", the state the server sets when it stores a new
        // report.
        assertEquals("0", found.getData().getType());

        // insertReport issues codes counting up from 10000001, so this code is not one it hands
        // out.
        query.setQueryCode("00000000");
        assertTrue(RequestUtils.isEmpty(await(Executor.getInstance().create().selReport(query)).getCode()));
    }

    @Test
    public void reportImageIsUploaded() throws Exception {
        File image = File.createTempFile("report", ".jpg");
        // The bytes include CR, LF and a zero, so the multipart upload must carry binary content
        // through unchanged.
        byte[] bytes = {(byte) 0xff, (byte) 0xd8, 13, 10, 0, 42};
        Files.write(image.toPath(), bytes);
        ResponseData<String> result = await(Executor.getInstance().create().insertReportImg(new BaseParam(), image));
        assertTrue(RequestUtils.isRequestSuccess(result.getCode()));
        // The server keeps uploads by the temporary file's name.
        assertArrayEquals(bytes, server.uploads().get(image.getName()));
    }

    @Test
    public void favouritesAreStoredAndTakenBack() throws Exception {
        FavoriteOperateParam param = new FavoriteOperateParam();
        // Each entry has the form "id:flag," with a trailing comma. true marks a favourite and
        // false takes it back, for both article and topic article ids.
        param.setArticalId("1001:true,1002:false,");
        param.setTopicsArticalId("t1-1:true,");
        assertTrue(RequestUtils.isRequestSuccess(await(Executor.getInstance().create().insertFavorite(param)).getCode()));
        assertEquals(Boolean.TRUE, server.favorites().get("1001"));
        assertEquals(Boolean.FALSE, server.favorites().get("1002"));
        assertEquals(Boolean.TRUE, server.favorites().get("t1-1"));
    }

    @Test
    public void badAnswerGivesFail() throws Exception {
        String endpoint = Constants.selArticalList;
        // The request goes to a path the server does not route. The test expects Executor to turn
        // that failure into BusinessCode.FAIL's code and message.
        Constants.selArticalList = endpoint + "/unknown";
        try {
            ResponseData<List<ArticleEntity>> result = await(Executor.getInstance().create().selArticalList(new ArticleParam("", "")));
            assertEquals(BusinessCode.FAIL.getCode(), result.getCode());
            assertEquals(BusinessCode.FAIL.getMessage(), result.getMessage());
        } finally {
            Constants.selArticalList = endpoint;
        }
    }
}
