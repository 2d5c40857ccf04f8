/*
 * ViewModel factory that ignores the requested class and builds a FilePickerViewModel. It uses the
 * fragment's current folder path plus the folder-selection flag and file extensions from the
 * fragment's arguments.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import ar.zalvilin.impacttv.commons.ui.filepicker.FilePickerFragment;

public final class FilePickerViewModelFactory implements ViewModelProvider.Factory
{
	final public FilePickerFragment holder;

	public FilePickerViewModelFactory(FilePickerFragment holder) { this.holder = holder; }

	@Override
	@SuppressWarnings("unchecked")
	public <U extends ViewModel> U create(Class<U> modelClass)
	{
		final FilePickerFragment fragment = holder;
		final FilePickerViewModel args = new FilePickerViewModel(fragment.currentFolderPath,
			fragment.getArgs().isFolderSelection(),
			holder.getArgs().getFileExts());

		// Unchecked cast, so any other requested class only fails where the result is used as that
		// class.
		return (U)args;
	}
}
