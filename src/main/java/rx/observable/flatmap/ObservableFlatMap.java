/*
 * Builds a stream that subscribes to one source and, for its value, subscribes to a second source
 * produced by the mapper. When n is called, it wraps the downstream in a FlatMapObserver, hands
 * that observer to the downstream's c and then passes it to source.a. On onSuccess, mapper.a turns
 * the value into a p_2 to which the same observer is handed. Calls to b, d and a on the observer
 * are forwarded unchanged to the downstream.
 */
package rx.observable.flatmap;

import ad.b_2;
import dd.d_2;
import java.util.concurrent.atomic.AtomicReference;
import xc.l_2;
import xc.n_2;
import xc.o_2;
import xc.p_2;
import xc.q_2;

public final class ObservableFlatMap<T, R> extends o_2<R> {

    final n_2<T> source;

    final d_2<? super T, ? extends p_2<? extends R>> mapper;

    public ObservableFlatMap(n_2<T> source,
                             d_2<? super T, ? extends p_2<? extends R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void n(q_2<? super R> actual) {
        FlatMapObserver<T, R> parent = new FlatMapObserver<T, R>(actual, mapper);
        // The downstream receives parent through c before source.a gets parent, so it already
        // holds parent when source can reach it.
        actual.c(parent);
        source.a(parent);
    }

    // Maps the single upstream value to a source and relays that source's events downstream.
    static final class FlatMapObserver<T, R>
            extends AtomicReference<b_2> implements q_2<R>, l_2<T>, b_2 {

        final q_2<? super R> downstream;

        final d_2<? super T, ? extends p_2<? extends R>> mapper;

        FlatMapObserver(q_2<? super R> actual,
                        d_2<? super T, ? extends p_2<? extends R>> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override
        public void b(Throwable e) {
            downstream.b(e);
        }

        @Override
        public void c(b_2 d) {
            ed.b_2.e(this, d);
        }

        @Override
        public void d(R R) {
            downstream.d(R);
        }

        @Override
        public void onSuccess(T value) {
            p_2<? extends R> source;

            // If mapper.a or the fd.b_2.d call throws, the throwable goes to bd.b_2.b and then to
            // downstream.b, and nothing is subscribed.
            try {
                source = fd.b_2.d(mapper.a(value), "The mapper returned a null Publisher");
            } catch (Throwable ex) {
                bd.b_2.b(ex);
                downstream.b(ex);
                return;
            }

            source.e(this);
        }

        @Override
        public void a() {
            downstream.a();
        }

        @Override
        public boolean f() {
            return ed.b_2.b(get());
        }

        @Override
        public void k() {
            ed.b_2.a(this);
        }
    }
}
