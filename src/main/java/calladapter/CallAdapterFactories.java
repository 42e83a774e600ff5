package calladapter;

import retrofit2.CallAdapter;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class CallAdapterFactories {
    public static CallAdapter.Factory create() {
        // This lets Retrofit service methods return RxJava 2 types such as Observable or Single.
        return RxJava2CallAdapterFactory.create();
    }
}
