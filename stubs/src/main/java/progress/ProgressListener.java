// Stands in for the base game's progress listener: what a long task reports its state to.
package progress;

public interface ProgressListener {
	void setTitle(String text);

	void setSubtitle(String text);

	void renderProgress(int progress);
}
