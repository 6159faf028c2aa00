// Stand-in for androidx.lifecycle lifecycle-viewmodel (not served here): an owner's default extras for making ViewModels; none here.
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras

interface HasDefaultViewModelProviderFactory {
    val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty
}
