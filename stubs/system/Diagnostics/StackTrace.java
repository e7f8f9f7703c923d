// Stand-in for the .NET type System.Diagnostics.StackTrace, read from the current thread's stack.
package system.Diagnostics;

import java.util.List;
import java.util.stream.Collectors;

public class StackTrace
{
	private final List<StackFrame> m_Frames;

	public StackTrace(boolean fNeedFileInfo)
	{
		this.m_Frames = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).walk(frames -> frames.skip(1).map(StackFrame::new).collect(Collectors.toList()));
	}

	public int get_FrameCount()
	{
		return this.m_Frames.size();
	}

	public StackFrame GetFrame(int index)
	{
		return this.m_Frames.get(index);
	}
}
