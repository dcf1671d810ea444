/**
 * Shows a ConfirmDialog seeded with the strings of both holders and reads its result once
 * setVisible returns. When BuildFlags.value is nonzero, it only reports the confirmation.
 * Otherwise, on confirm, it stores both edited values, renames the model to the first, adds the
 * second as a subfolder if checked, and returns true.
 */
public class EditPairDialogHandler extends BaseEditor {

	DocumentModel model;

	public EditPairDialogHandler(DocumentModel s) {
		super();
		model = s;
	}

	public boolean showEditDialog(ValueHolder name, ValueHolder target) {

		final int B = BuildFlags.value;

		final ConfirmDialog d = new ConfirmDialog(null, true, name.toString(), target.toString());
		d.setVisible(true);
		final boolean confirmed = d.confirmed;
		if (B != 0) { return confirmed; }
		if (confirmed) {
			name.set(new ValueHolder(d.first));
			target.set(new ValueHolder(d.second));
			model.rename(d.first);
			if (d.checked) {
				model.addSubfolder(d.second);
			}
			return true;
		}
		return false;
	}

}
