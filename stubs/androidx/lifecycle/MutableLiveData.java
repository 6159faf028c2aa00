// Stand-in for androidx.lifecycle.MutableLiveData (lifecycle-livedata-core, an AAR not served here): a LiveData whose value anyone may post.
package androidx.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {
    public MutableLiveData() {
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }
}
