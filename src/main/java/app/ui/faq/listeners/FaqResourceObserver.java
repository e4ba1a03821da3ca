/*
 * LiveData observer that passes every emitted Resource, unchanged, to the FAQ fragment's
 * controller through setData.
 */
package app.ui.faq.listeners;

import androidx.lifecycle.Observer;

import pro.maximus.atlas.model.Resource;
import pro.maximus.atlas.ui.faq.FAQFragment;

public final class
	FaqResourceObserver
	implements Observer<Resource>
{
	public final FAQFragment fragment;

	public FaqResourceObserver(FAQFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onChanged(Resource res) {
		fragment.getController().setData(res);
	}
}
