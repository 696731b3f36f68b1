package etvg.rc.watch2.api;

/** The backend's envelope: a code (0 for success), an error text and the body. */
public class ShowApiResponse<T> {

    public int showapi_res_code;
    public String showapi_res_error;
    public T showapi_res_body;

    public boolean isSuccess() {
        return showapi_res_code == 0;
    }
}
