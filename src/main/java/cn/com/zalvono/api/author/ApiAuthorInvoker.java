/*
 * Sends one form-encoded HTTP POST and reads the response body, unpacking it when it starts with
 * the gzip signature. The text goes to an ApiDataParseAuthorHandler, and invoke stores the parsed
 * object and a status code. Each instance is single-use: invoke clears the parameter list, parser
 * and request when it finishes, so a second call returns at once. stop can be called from another
 * thread while invoke waits on the network; it aborts the request and invoke then records the stop
 * status. Callers read the outcome afterwards through isSuccess, isFail, isStop and getRet.
 */
package cn.com.zalvono.api.author;

import android.app.Activity;

import cn.com.zalvono.api.author.cofig.ConfigurationAuthor;
import cn.com.zalvono.api.author.util.MLog;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class ApiAuthorInvoker<T>
{
    /**
     * Status values are distinct powers of two, but each is only assigned and compared on its own;
     * 0 means invoke has not set a status yet.
     */
    private static final int STATUS_SUCCESS = 1;
    private static final int STATUS_INVOKE_FAIL = 2;
    private static final int STATUS_HTTP_RESPONSE_STATUS_CODE_NOT_200 = 4;
    private static final int STATUS_RET_DATA_INVALID = 8;
    private static final int STATUS_INVOKE_STOP = 16;

    private ConfigurationAuthor config;
    private Activity context;
    private ApiDataParseAuthorHandler<T> parser;
    private String url;
    private List<NameValuePair> nvps;
    private int status;
    /**
     * invoking stops a nested call. connecting marks the span from just before execute until the
     * body has been read, the only time stop will abort.
     */
    private boolean invoking;
    private HttpPost post;
    private boolean stop;
    private T t;
    private boolean connecting;

    public ApiAuthorInvoker(ConfigurationAuthor config, ApiDataParseAuthorHandler<T> parser, String url, List<NameValuePair> nvps)
    {
        this(null, config, parser, url, nvps);
    }

    /**
     * context may be null. A null parser, url or nvps is rejected with NullPointerException before
     * any field is used.
     */
    public ApiAuthorInvoker(Activity context, ConfigurationAuthor config, ApiDataParseAuthorHandler<T> parser, String url, List<NameValuePair> nvps)
    {
        this.context = context;
        this.config = config;

        if(parser == null) throw new NullPointerException("parser is null");
        if(url == null) throw new NullPointerException("url is null");
        if(nvps == null) throw new NullPointerException("List<NameValuePair> is null");

        this.parser = parser;
        this.url = url;
        this.nvps = nvps;
    }

    /**
     * Runs on the calling thread and blocks until the response is parsed, an error occurs or the
     * configured timeout expires.
     */
    public void invoke()
    {
        // nvps is cleared after the first run, so this check makes the instance single-use.
        if(nvps == null) return;
        if(invoking) return;

        try
        {
            invoking = true;
            post = new HttpPost(url);
            try
            {
                // 设置压缩
                post.setHeader("Accept-Encoding", "gzip");
                post.setHeader("accept", "application/json");   // 接受json的返回数据

                // Request Body使用url编码
                post.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));

                // 释放nvps
                MLog.d("url=" + url + " ,nvps=" + nvps.toString());
                // Once the entity holds the encoded form the list is no longer needed; clearing it
                // also marks the invoker as used.
                nvps = null;
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
                status = STATUS_INVOKE_FAIL; // 正常情况下不会执行这里
                return;
            }

            // 建立HttpClient
            HttpClient client = createHttpClient();

            HttpEntity entity = null;

            // Both flags are set before execute so that stop from another thread can abort the
            // pending request.
            stop = false;
            connecting = true;
            HttpResponse resp = null;
            try
            {
                resp = client.execute(post);
                
                // Any code other than 200 ends here without reading the body; t stays null, so
                // isFail reports true.
                if(resp.getStatusLine().getStatusCode() != 200)
                {
                    status = STATUS_HTTP_RESPONSE_STATUS_CODE_NOT_200;
                    return;
                }

                entity = resp.getEntity();
                if(entity != null)
                {
                    String ret = parseGzip(entity.getContent());
                    // The body has been fully read at this point, so stop returns false from here
                    // on.
                    connecting = false;
                    try
                    {
                        t = parser.parseRet(ret);
                        MLog.e("Json数据", ">>respData:" + ret);
                        MLog.e("Json数据", ">>respData:" + ret);
                        // A parser that returns null counts as invalid data, the same as one that
                        // throws.
                        if(t == null)
                        {
                            status = STATUS_RET_DATA_INVALID;
                            return;
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        status = STATUS_RET_DATA_INVALID;
                        return;
                    }
                    status = STATUS_SUCCESS;
                }
                else
                {
                    status = STATUS_INVOKE_FAIL;
                }

            }
            catch (ClientProtocolException e)
            {
                e.printStackTrace();
                // If stop already aborted the request, the exception is reported as a stop rather
                // than a failure. Otherwise the request is aborted here to release the connection.
                if(post.isAborted())
                {
                    status = STATUS_INVOKE_STOP;
                }
                else
                {
                    status = STATUS_INVOKE_FAIL;
                    post.abort();
                }

                return;
            }
            catch (IOException e)
            {
                e.printStackTrace();
                if(post.isAborted())
                {
                    status = STATUS_INVOKE_STOP;
                }
                else
                {
                    status = STATUS_INVOKE_FAIL;
                    post.abort();
                }

                return;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                if(post.isAborted())
                {
                    status = STATUS_INVOKE_STOP;
                }
                else
                {
                    status = STATUS_INVOKE_FAIL;
                    post.abort();
                }

                return;
            }
            finally
            {
                // 失败时由外层处理
                if(entity != null)
                {
                    entity.consumeContent();
                }
            }
        }
        catch (Throwable e)
        {
            e.printStackTrace();
            status = STATUS_INVOKE_FAIL; // 基本上不会走到这里,加了throwable，以防NullPoint，OutMemory等问题
        }
        finally
        {
            // These resets always run, so after any outcome invoke returns immediately on its nvps
            // check and stop finds no request to abort.
            connecting = false;
            invoking = false;
             
            // 释放URL和parser
            parser = null;
            post = null;
            nvps = null;
        }
    }

    public boolean isFail()
    {
        // True whenever no result was parsed, including before invoke runs and after a stop, even
        // though the stop status is not listed.
        return t == null || status == STATUS_INVOKE_FAIL || status == STATUS_RET_DATA_INVALID
                || status == STATUS_HTTP_RESPONSE_STATUS_CODE_NOT_200;
    }

    public boolean isSuccess()
    {
        return status == STATUS_SUCCESS;
    }

    public T getRet()
    {
        return t;
    }

    public boolean stop()
    {
        // Aborts only while connecting. It returns false before the request starts, after the body
        // is read or once invoke has finished and cleared post.
        if(connecting && post != null)
        {
            // 调用abort立即关闭连接
            post.abort();
            stop = true;
            status = STATUS_INVOKE_STOP;

            return true;
        }

        return false;
    }

    public boolean isStop()
    {
        return stop;
    }

    private HttpClient createHttpClient()
    {
        // HTTP Client
        HttpClient client = new DefaultHttpClient();

        final HttpParams params = client.getParams();

        // The same timeout applies to opening the connection and to waiting on socket reads;
        // HttpConnectionParams takes milliseconds.
        HttpConnectionParams.setConnectionTimeout(params, config.getApiTimeout());
        HttpConnectionParams.setSoTimeout(params, config.getApiTimeout());

        return client;
    }

    private int getShort(byte[] date)
    {
        // Joins two bytes big-endian: 0x1f and 0x8b give 0x1f8b, the gzip signature that parseGzip
        // checks for.
        return (date[0] << 8) | (date[1] & 0xFF);
    }

    private String parseGzip(InputStream is)
    {
        String str = null;
        BufferedInputStream bis = null;
        InputStreamReader reader = null;
        try
        {
            bis = new BufferedInputStream(is);
            // mark and reset let the first two bytes be peeked and then read again by the decoder
            // or the reader, so no data is lost.
            bis.mark(2);

            byte[] header = new byte[2];
            int result = bis.read(header);
            bis.reset();

            int headerData = getShort(header);
            InputStream is2;
            // A result of -1 means an empty body, which is read as plain text.
            if(result != -1 && headerData == 0x1f8b)
            {
                // gzip
                is2 = new GZIPInputStream(bis);
            }
            else
            {
                is2 = bis;
            }
            // The body is decoded as UTF-8 whatever the response headers say.
            reader = new InputStreamReader(is2, "utf-8");

            // read all
            char[] data = new char[100];

            StringBuffer sb = new StringBuffer();
            int readSize = 0;
            // Reads in chunks of up to 100 chars until the stream ends.
            while ((readSize = reader.read(data)) > 0)
            {
                sb.append(data, 0, readSize);
            }

            // str is set only after the whole body has been read, so an exception while reading
            // leaves the method returning null.
            str = sb.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                reader.close();
                bis.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return str;
    }

    public ConfigurationAuthor getConfig()
    {
        return config;
    }
    
    public void setConfig(ConfigurationAuthor config)
    {
        this.config = config;
    }
}
