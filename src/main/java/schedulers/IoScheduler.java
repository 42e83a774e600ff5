package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class IoScheduler {
    public static Scheduler get() {
        return Schedulers.io();
    }
}
