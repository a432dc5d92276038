package app.listener2;

import app.product.callback.result.ApiResult;

/**
 * A callback that receives a result.
 */
public interface ResultCallback {

    /**
     * Receives the ApiResult delivered by whichever call this callback is passed to.
     */
    void onResult(ApiResult result);
}
