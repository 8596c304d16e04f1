/*
 * Declares the Retrofit calls the app makes to its backend. They read feed sections, feed pages,
 * comments, single posts and the user's account. They write likes, deletions, posts, comments,
 * device registration, token conversion and file uploads. Each method returns an unexecuted Call,
 * so the caller decides whether to run it synchronously or enqueue it. JSON bodies are passed in
 * as ready-made strings. Relative paths resolve against the base URL of whichever Retrofit
 * instance creates the interface.
 */
package app.dalrito.android.network.api;

import app.dalrito.android.model.CommentPage;
import app.dalrito.android.model.FileIdModel;
import app.dalrito.android.model.LoginResponse;
import app.dalrito.android.model.Post;
import app.dalrito.android.model.PostPage;
import app.dalrito.android.model.SectionList;
import app.dalrito.android.model.UserAccount;

import java.math.BigDecimal;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FeedApi {
    @Headers("Content-Type: application/json")
    @GET("api/feed-sections/")
    Call<SectionList> getFeedSections(@Query("adult") boolean adult);

    /**
     * With encoded set, Retrofit puts the timestamp into the URL exactly as given, so the caller
     * must supply it already percent-encoded. The two BigDecimal bounds are sent as their text
     * form.
     */
    @Headers("Content-Type: application/json")
    @GET("api/feed/")
    Call<PostPage> getFeed(@Query("feed_section_id") String sectionId, @Query(value = "timestamp",
            encoded = true) String timestamp, @Query(value = "seen_start_timestamp") BigDecimal seenPostsStartTimestamp, @Query(value = "seen_end_timestamp") BigDecimal seenPostsEndTimestamp);

    @Headers("Content-Type: application/json")
    @GET("api/comments/{post_id}/")
    Call<CommentPage> getComments(@Path("post_id") String postId, @Query("timestamp") String timestamp);

    /**
     * The boolean is sent as the query value "true" or "false" under the name "ac".
     */
    @Headers("Content-Type: application/json")
    @GET("api/personal-info/")
    Call<UserAccount> getPersonalInfo(@Query("ac") boolean force);

    @Headers("Content-Type: application/json")
    @GET("api/post/{post_id}/")
    Call<Post> getPost(@Path("post_id") String postId);

    /**
     * Liking and unliking use the same path and differ only by HTTP method: POST adds the like,
     * DELETE removes it.
     */
    @Headers("Content-Type: application/json")
    @DELETE("api/like/{post_id}/")
    Call<String> unlikePost(@Path("post_id") String postId);

    @Headers("Content-Type: application/json")
    @POST("api/like/{post_id}/")
    Call<String> likePost(@Path("post_id") String postId);

    @Headers("Content-Type: application/json")
    @POST("api/delete-post/{post_id}/")
    Call<String> deletePost(@Path("post_id") String postId);

    @Headers("Content-Type: application/json")
    @POST("api/fcm-device/")
    Call<String> registerDevice(@Body String jsonString);

    @Headers("Content-Type: application/json")
    @POST("api/convert-token/")
    Call<LoginResponse> convertToken(@Body String s);

    /**
     * Sent as multipart form data, so this call has no fixed JSON content type. The part passed in
     * carries the file and its own headers.
     */
    @Multipart
    @POST("api/post-file/")
    Call<FileIdModel> uploadPostFile(@Part MultipartBody.Part file);

    @Headers("Content-Type: application/json")
    @POST("api/post/")
    Call<Post> createPost(@Body String jsonString);

    /**
     * The post id goes into the path and the comment travels as the JSON body. The response is
     * parsed as a comment page.
     */
    @Headers("Content-Type: application/json")
    @POST("api/comment/{post_id}/")
    Call<CommentPage> createComment(@Body String jsonString, @Path("post_id") String postId);
}
