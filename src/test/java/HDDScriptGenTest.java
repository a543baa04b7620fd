/*
 * Drives the program through its real window the way a user would. The class starts HDDScriptGen
 * once and keeps the window, the application list, its model and the output-folder field in static
 * fields that every test shares, so each test empties them first. Actions are clicked on the Swing
 * thread without waiting, because most of them open a modal dialog. The helpers then poll for that
 * dialog by title and close it by setting the JOptionPane value or approving the JFileChooser. The
 * exit test runs this class's main in a child JVM, since closing the program would end the test
 * JVM too.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

//Os trabalhos do programa pela janela principal e pelo dialogo, como o usuario os faz (sob Xvfb)
@SuppressWarnings("unchecked")
public class HDDScriptGenTest {
	/**
	 * Set once in inicia and never replaced, so all tests act on the same window.
	 */
	private static HDDScriptGen janela;
	/**
	 * First JList found in a depth-first walk of the window; the tests treat it as the application
	 * list.
	 */
	private static JList lstAplicacoes;
	/**
	 * Tests read and change this model directly to set up state without going through the dialogs.
	 */
	private static DefaultListModel lista;
	/**
	 * First JTextField in the window; the tests treat it as the folder where the structure is
	 * generated.
	 */
	private static JTextField txtGerLocal;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Runs once per class, not per test, so the program's window outlives every test.
	 */
	@BeforeClass
	public static void inicia() throws Exception {
		// Frame.getFrames is scanned afterwards; if more than one HDDScriptGen frame exists, the
		// last one found is kept.
		HDDScriptGen.main(new String[0]);
		for (Frame f : Frame.getFrames())
			if (f instanceof HDDScriptGen)
				janela = (HDDScriptGen)f;
		lstAplicacoes = achaTodos(janela, JList.class).get(0);
		lista = (DefaultListModel)lstAplicacoes.getModel();
		txtGerLocal = achaTodos(janela, JTextField.class).get(0);
	}

	/**
	 * Resets the shared list and field on the Swing thread so one test's applications never leak
	 * into the next.
	 */
	@Before
	public void limpa() throws Exception {
		naEdt(() -> { lista.removeAllElements(); txtGerLocal.setText(""); });
	}

	@Test
	public void iniciaJanelaComMenuListaEBotoes() {
		assertEquals("HDD Script Generator v1.2b - Java Edition", janela.getTitle());
		assertTrue(janela.isShowing());
		assertEquals("Projeto", janela.getJMenuBar().getMenu(0).getText());
		JPanel pnl = (JPanel)SwingUtilities.getAncestorOfClass(JPanel.class, lstAplicacoes);
		assertEquals("Aplicações:", ((TitledBorder)pnl.getBorder()).getTitle());
		int botoes = 0;
		for (JButton b : achaTodos(janela.getContentPane(), JButton.class))
			if (b.getIcon() != null)
				botoes++;
		// Counts only buttons that carry an icon, so text-only buttons inside the content pane do
		// not change the expected 10.
		assertEquals(10, botoes);
		Font fonte = UIManager.getFont("Button.font");
		assertEquals(Font.DIALOG, fonte.getFamily());
		assertEquals(11, fonte.getSize());
	}

	@Test
	public void incluiAplicacao() throws Exception {
		File avulso = arquivo("avulso.dat", "a");
		File pasta = tmp.newFolder("pasta");
		Files.write(new File(pasta, "RUN.ELF").toPath(), "b".getBytes());
		clica(botao(janela, "Incluir"));
		JDialog d = dialogo("Inclusão de Aplicação");
		// The description is typed with the two characters backslash and n, which setDescricao
		// turns into a real line break; the directory is typed in lower case.
		preenche(d, "Jogo", "Fulano", "Linha 1\\nLinha 2", "meujogo");
		clica(botao(d, "Adicionar"));
		escolhe("Adicionar arquivo...", avulso);
		clica(botao(d, "Adicionar Pasta"));
		escolhe("Adicionar diretorio...", pasta);
		// The executable is chosen from the combo box, which must already list RUN.ELF taken from
		// the added folder.
		JComboBox cb = achaTodos(d, JComboBox.class).get(0);
		naEdt(() -> cb.setSelectedItem("RUN.ELF"));
		clica(botao(d, "OK"));

		assertEquals(1, lista.size());
		Aplicacao ap = (Aplicacao)lista.get(0);
		assertSame(ap, lstAplicacoes.getSelectedValue());
		assertEquals("Fulano", ap.getAutor());
		assertEquals("Linha 1\nLinha 2", ap.getDescricao());
		// The dialog stores the directory in upper case, even though it was typed as "meujogo".
		assertEquals("MEUJOGO", ap.getDiretorio());
		assertEquals("RUN.ELF", ap.getExecutavel());
		// One loose file plus the single RUN.ELF from the folder gives 2.
		assertEquals(2, ap.getTotalArquivos());
		assertEquals(avulso.getAbsolutePath(), ap.getArquivo(0));
	}

	@Test
	public void okConfereCamposEArquivosEFecharNaoInclui() throws Exception {
		// 32 files is one more than the limit of 31 named in the message, so the file-count check
		// fires before the directory check.
		File pasta = tmp.newFolder("muitos");
		for (int i = 0; i < 32; i++)
			Files.write(new File(pasta, "arq" + i).toPath(), new byte[0]);
		clica(botao(janela, "Incluir"));
		JDialog d = dialogo("Inclusão de Aplicação");
		clica(botao(d, "OK"));
		assertEquals("Você deve informar o título da aplicação!", responde("Atenção", JOptionPane.OK_OPTION));

		preenche(d, "Jogo", "Fulano", "Texto", "meu jogo");
		clica(botao(d, "Adicionar Pasta"));
		escolhe("Adicionar diretorio...", pasta);
		clica(botao(d, "OK"));
		assertEquals("O número máximo de arquivos na lista é 31!\nA lista possui 32 arquivos.", responde("Atenção", JOptionPane.OK_OPTION));

		JList arquivos = achaTodos(d, JList.class).get(0);
		// Removing one file leaves 31, which passes the count check, so the next OK reaches the
		// space in "meu jogo".
		naEdt(() -> arquivos.setSelectedIndex(0));
		clica(botao(d, "Remover"));
		responde("Confirmação", "Sim");
		clica(botao(d, "OK"));
		assertEquals("O diretório da aplicação contém caracteres inválidos: '\\', ' ' ou '/'!", responde("Atenção", JOptionPane.OK_OPTION));

		// An empty list then triggers the at-least-one-file check.
		clica(botao(d, "Limpar Lista"));
		responde("Confirmação", "Sim");
		clica(botao(d, "OK"));
		assertEquals("Você deve ter pelo menos um arquivo adicionado na lista!", responde("Atenção", JOptionPane.OK_OPTION));

		clica(botao(d, "Fechar"));
		assertFalse(d.isShowing());
		assertEquals(0, lista.size());
	}

	@Test
	public void editaAplicacaoPeloCliqueDuplo() throws Exception {
		clica(botao(janela, "Editar"));
		assertEquals("Não existem aplicações para serem alteradas!", responde("Atenção", JOptionPane.OK_OPTION));
		poe(aplicacao("Jogo", "JOGO", arquivo("run.elf", "x")));
		clica(botao(janela, "Editar"));
		assertEquals("Selecione uma aplicação da lista primeiro!", responde("Atenção", JOptionPane.OK_OPTION));

		naEdt(() -> lstAplicacoes.setSelectedIndex(0));
		// A MOUSE_CLICKED event with click count 2 stands for a double click. It is queued without
		// waiting because the handler blocks in the modal edit dialog.
		semEsperar(() -> lstAplicacoes.dispatchEvent(new MouseEvent(lstAplicacoes, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false)));
		JDialog d = dialogo("Alteração de Aplicação");
		List<JTextField> campos = achaTodos(d, JTextField.class);
		assertEquals("Jogo", campos.get(0).getText());
		// The edit dialog shows the stored line break as the typed backslash-n again.
		assertEquals("Linha 1\\nLinha 2", campos.get(2).getText());
		assertEquals("JOGO", campos.get(3).getText());
		assertEquals("run.elf", achaTodos(d, JComboBox.class).get(0).getSelectedItem());
		naEdt(() -> campos.get(0).setText("Jogo Novo"));
		clica(botao(d, "OK"));
		// DefaultListModel.toString lists the elements in brackets, and Aplicacao.toString yields
		// each title.
		assertEquals("[Jogo Novo]", lista.toString());
	}

	@Test
	public void excluiAplicacaoSoComSim() throws Exception {
		clica(botao(janela, "Excluir"));
		assertEquals("Não existem aplicações para serem excluídas!", responde("Atenção", JOptionPane.OK_OPTION));
		poe(aplicacao("A", "A"), aplicacao("B", "B"));
		clica(botao(janela, "Excluir"));
		assertEquals("Selecione uma aplicação da lista primeiro!", responde("Atenção", JOptionPane.OK_OPTION));

		naEdt(() -> lstAplicacoes.setSelectedIndex(1));
		clica(botao(janela, "Excluir"));
		// Answering "Não" must leave both applications in place.
		responde("Confirmação", "Não");
		assertEquals("[A, B]", lista.toString());
		clica(botao(janela, "Excluir"));
		responde("Confirmação", "Sim");
		assertEquals("[A]", lista.toString());
	}

	@Test
	public void moveParaCimaEParaBaixoMantendoSelecao() throws Exception {
		poe(aplicacao("A", "A"), aplicacao("B", "B"), aplicacao("C", "C"));
		naEdt(() -> lstAplicacoes.setSelectedIndex(0));
		// Trace: A is at index 0, so moving it up changes nothing. Moving it down swaps it with B,
		// giving B, A, C, and the selection follows A to index 1.
		clica(botao(janela, "Para cima"));
		assertEquals("[A, B, C]", lista.toString());
		clica(botao(janela, "Para baixo"));
		assertEquals("[B, A, C]", lista.toString());
		assertEquals(1, lstAplicacoes.getSelectedIndex());

		naEdt(() -> lstAplicacoes.setSelectedIndex(2));
		// C is last, so moving it down changes nothing. Moving it up swaps it with A, giving B, C,
		// A, and the selection follows C to index 1.
		clica(botao(janela, "Para baixo"));
		assertEquals("[B, A, C]", lista.toString());
		clica(botao(janela, "Para cima"));
		assertEquals("[B, C, A]", lista.toString());
		assertEquals(1, lstAplicacoes.getSelectedIndex());
	}

	@Test
	public void ordenaPeloTituloSemDiferenciarMaiusculas() throws Exception {
		poe(aplicacao("beta", "B"), aplicacao("Alfa", "A"), aplicacao("gama", "G"), aplicacao("Delta", "D"));
		clica(botao(janela, "Ordernar"));
		// A case-sensitive sort would put Alfa and Delta before beta and gama, because upper-case
		// letters compare lower.
		assertEquals("[Alfa, beta, Delta, gama]", lista.toString());
	}

	@Test
	public void localizaPastaPreencheOCampo() throws Exception {
		clica(botao(janela, "Localizar Pasta"));
		escolhe("Localizar pasta...", tmp.getRoot());
		assertEquals(tmp.getRoot().getAbsolutePath(), txtGerLocal.getText());
	}

	@Test
	public void geraEstruturaScriptsEListaNaOrdemDaLista() throws Exception {
		File a1 = arquivo("a1.elf", "um"), a2 = arquivo("a2.dat", "dois");
		File b1 = arquivo("b1.elf", "tres"), b2 = arquivo("b2.dat", "quatro"), b3 = arquivo("b3.dat", "cinco");
		// Two applications with 2 and 3 files let the test check per-folder copies and the file
		// order inside INSTALL.CNF.
		poe(aplicacao("Um", "UM", a1, a2), aplicacao("Dois", "DOIS", b1, b2, b3));
		File saida = tmp.newFolder("saida");
		naEdt(() -> txtGerLocal.setText(saida.getPath()));
		clica(botao(janela, "Gerar Estrutura + Script"));
		assertTrue(responde("Informação", JOptionPane.OK_OPTION).startsWith("Estrutura gerada com sucesso!"));

		File apps = new File(saida, "APPS");
		for (File f : new File[] {a1, a2})
			assertArrayEquals(Files.readAllBytes(f.toPath()), Files.readAllBytes(new File(apps, "UM/" + f.getName()).toPath()));
		for (File f : new File[] {b1, b2, b3})
			assertArrayEquals(Files.readAllBytes(f.toPath()), Files.readAllBytes(new File(apps, "DOIS/" + f.getName()).toPath()));
		// Expected script for "Um": the description splits on the real line break into two
		// DESCRIPTION lines, and FILE lines carry only the file names, not full paths.
		assertEquals("TITLE = Um\r\nAUTHOR = Autor Um\r\nDESCRIPTION = Linha 1\r\nDESCRIPTION = Linha 2\r\n"
				+ "DIRECTORY = UM\r\nEXECUTABLE = a1.elf\r\nFILE = a1.elf\r\nFILE = a2.dat\r\n", le(new File(apps, "UM/INSTALL.CNF")));
		assertTrue(le(new File(apps, "DOIS/INSTALL.CNF")).endsWith("FILE = b1.elf\r\nFILE = b2.dat\r\nFILE = b3.dat\r\n"));
		// APPLIST.TXT is expected inside APPS, one "directory = title" line per application in
		// list order.
		assertEquals("UM = Um\r\nDOIS = Dois\r\n", le(new File(apps, "APPLIST.TXT")));
	}

	@Test
	public void geraAvisaSemListaSemPastaOuPastaInexistente() throws Exception {
		JButton gerar = botao(janela, "Gerar Estrutura + Script");
		// The checks fire in a fixed order: empty list, then empty folder field, then a folder
		// that does not exist.
		clica(gerar);
		assertEquals("Você deve ter pelo menos uma aplicação na lista!", responde("Atenção", JOptionPane.OK_OPTION));
		poe(aplicacao("Um", "UM", arquivo("a1.elf", "um")));
		clica(gerar);
		assertEquals("Você precisa escolher um diretório para a geração da estrutura!", responde("Atenção", JOptionPane.OK_OPTION));
		File inexistente = new File(tmp.getRoot(), "nao_existe");
		naEdt(() -> txtGerLocal.setText(inexistente.getPath()));
		clica(gerar);
		assertEquals("O diretorio escolhido para a geração da estrutura não existe!", responde("Atenção", JOptionPane.OK_OPTION));
		// The warning path must not create the missing folder.
		assertFalse(inexistente.exists());
	}

	@Test
	public void avisaEGeraAsOutrasAplicacoesQuandoUmArquivoFalta() throws Exception {
		File sumiu = new File(tmp.getRoot(), "sumiu.elf");
		// The first file of "Um" is never written, so its copy fails while every other file still
		// exists.
		poe(aplicacao("Um", "UM", sumiu, arquivo("a2.dat", "dois")), aplicacao("Dois", "DOIS", arquivo("b1.elf", "tres")));
		naEdt(() -> txtGerLocal.setText(tmp.getRoot().getPath()));
		clica(botao(janela, "Gerar Estrutura + Script"));
		// The copy error comes first and names the missing path; copying then goes on, and the
		// success message follows.
		assertEquals("Erro ao copiar o arquivo " + sumiu.getPath() + "!", responde("Erro", JOptionPane.OK_OPTION));
		responde("Informação", JOptionPane.OK_OPTION);
		assertEquals("dois", le(new File(tmp.getRoot(), "APPS/UM/a2.dat")));
		assertEquals("tres", le(new File(tmp.getRoot(), "APPS/DOIS/b1.elf")));
		assertTrue(new File(tmp.getRoot(), "APPS/DOIS/INSTALL.CNF").exists());
	}

	@Test
	public void sobreMostraAMensagem() throws Exception {
		clica(botao(janela, "Sobre este programa..."));
		assertTrue(responde("Sobre o programa...", JOptionPane.OK_OPTION).contains("FREEWARE"));
	}

	@Test
	public void sairEACaixaDeFecharTerminamOPrograma() throws Exception {
		// Each mode runs in its own child JVM with the same classpath, entering this class's main
		// with the mode as its argument.
		for (String modo : new String[] {"botao", "janela"}) {
			Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
					System.getProperty("java.class.path"), "HDDScriptGenTest", modo).inheritIO().start();
			boolean terminou = p.waitFor(60, TimeUnit.SECONDS);
			// Kills the child if it is still running after the 60-second wait; the assertion still
			// fails, because terminou is false.
			p.destroyForcibly();
			assertTrue(modo, terminou && p.exitValue() == 0);
		}
	}

	//Processo filho do teste acima: inicia o programa e o fecha pelo botao Sair ou pela janela
	public static void main(String[] args) throws Exception {
		// Reuses the class setup as a plain static call, since JUnit does not run it in the child
		// process.
		inicia();
		if (args[0].equals("botao"))
			clica(botao(janela, "Sair"));
		else
			semEsperar(() -> janela.dispatchEvent(new WindowEvent(janela, WindowEvent.WINDOW_CLOSING)));
	}

	@Test
	public void salvaEAbreProjeto() throws Exception {
		poe(aplicacao("Um", "UM", arquivo("a1.elf", "um"), arquivo("a2.dat", "dois")), aplicacao("Dois", "DOIS", arquivo("b1.elf", "tres")));
		JMenu menu = janela.getJMenuBar().getMenu(0);
		clica(menu.getItem(0));
		// The name is chosen without an extension; the assertion after it expects teste.hsg, so
		// saving adds it. The filter must accept folders and a .HSG name in upper case.
		FileFilter filtro = escolhe("Salvar projeto...", new File(tmp.getRoot(), "teste")).getFileFilter();
		assertTrue(filtro.accept(tmp.getRoot()) && filtro.accept(new File("X.HSG")) && !filtro.accept(new File("x.txt")));
		File projeto = new File(tmp.getRoot(), "teste.hsg");
		assertTrue(projeto.exists());

		// The list is cleared before opening, so the restored titles can only come from the file.
		naEdt(() -> lista.removeAllElements());
		clica(menu.getItem(1));
		escolhe("Abrir projeto...", projeto);
		assertEquals("[Um, Dois]", lista.toString());
		Aplicacao ap = (Aplicacao)lista.get(0);
		assertEquals("Autor Um", ap.getAutor());
		assertEquals("Linha 1\nLinha 2", ap.getDescricao());
		assertEquals("UM", ap.getDiretorio());
		assertEquals("a1.elf", ap.getExecutavel());
		// Paths come back exactly as they were stored: the File.getPath of the temporary file, not
		// a rewritten form.
		assertEquals(new File(tmp.getRoot(), "a2.dat").getPath(), ap.getArquivo(1));

		clica(menu.getItem(0));
		// The parent folder is missing, so writing fails and an error dialog appears instead.
		escolhe("Salvar projeto...", new File(tmp.getRoot(), "nao_existe/teste"));
		assertEquals("Erro ao salvar projeto!", responde("Erro", JOptionPane.OK_OPTION));
	}

	@Test
	public void abrirRecusaClasseForaDoProjetoEMantemALista() throws Exception {
		poe(aplicacao("Um", "UM"));
		File ruim = tmp.newFile("ruim.hsg");
		DefaultListModel m = new DefaultListModel();
		// java.awt.Point is serializable but is not one of the project's own types; opening this
		// file must fail.
		m.addElement(new Point(1, 2));
		try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(ruim))) {
			oos.writeObject(m);
		}
		clica(janela.getJMenuBar().getMenu(0).getItem(1));
		escolhe("Abrir projeto...", ruim);
		assertEquals("Erro ao abrir projeto!", responde("Erro", JOptionPane.OK_OPTION));
		// After the failed open, the application that was already in the list stays.
		assertEquals("[Um]", lista.toString());
	}

	/**
	 * Writes into the test's temporary root; the same name replaces the earlier content.
	 */
	private File arquivo(String nome, String conteudo) throws Exception {
		File f = new File(tmp.getRoot(), nome);
		Files.write(f.toPath(), conteudo.getBytes());
		return f;
	}

	private static String le(File f) throws Exception {
		// Decodes with the platform default charset, as the program's FileWriter writes with it.
		return new String(Files.readAllBytes(f.toPath()));
	}

	/**
	 * With no files, the executable keeps its empty default; otherwise it is the first file's
	 * name.
	 */
	private static Aplicacao aplicacao(String titulo, String dir, File... arquivos) {
		Aplicacao ap = new Aplicacao();
		ap.setTitulo(titulo);
		ap.setAutor("Autor " + titulo);
		// Uses the typed backslash-n form, so getDescricao returns two lines.
		ap.setDescricao("Linha 1\\nLinha 2");
		ap.setDiretorio(dir);
		for (File f : arquivos)
			ap.adicionaArquivo(f.getPath());
		if (arquivos.length > 0)
			ap.setExecutavel(arquivos[0].getName());
		return ap;
	}

	private static void poe(Aplicacao... aps) throws Exception {
		// Adds every application in one Swing-thread task, in the given order.
		naEdt(() -> { for (Aplicacao ap : aps) lista.addElement(ap); });
	}

	private static void preenche(JDialog d, String... textos) throws Exception {
		// Fills fields in tree order: title, author, description, directory; fewer texts leave the
		// rest untouched.
		List<JTextField> campos = achaTodos(d, JTextField.class);
		naEdt(() -> { for (int i = 0; i < textos.length; i++) campos.get(i).setText(textos[i]); });
	}

	private static void naEdt(Runnable r) throws Exception {
		// Blocks until r has run; it would hang if r opened a modal dialog, which is why
		// semEsperar exists.
		SwingUtilities.invokeAndWait(r);
	}

	//Roda na thread do Swing sem esperar o dialogo modal que a acao abrir
	private static void semEsperar(Runnable r) throws Exception {
		// The empty task is queued after r, so it runs once r returns or once r's modal dialog
		// begins pumping events; either way r has started.
		SwingUtilities.invokeLater(r);
		naEdt(() -> {});
	}

	private static void clica(AbstractButton b) throws Exception {
		// doClick runs the button's listeners, so a dialog they open must not block the caller.
		semEsperar(b::doClick);
	}

	/**
	 * Matches the exact button text; the first match in tree order wins.
	 */
	private static JButton botao(Container c, String texto) {
		for (JButton b : achaTodos(c, JButton.class))
			if (texto.equals(b.getText()))
				return b;
		throw new AssertionError("Botão não encontrado: " + texto);
	}

	/**
	 * Walks depth-first and adds a parent before its children, so get(0) is the topmost match.
	 */
	private static <T> List<T> achaTodos(Component c, Class<T> tipo) {
		List<T> achados = new ArrayList<T>();
		if (tipo.isInstance(c))
			achados.add(tipo.cast(c));
		if (c instanceof Container)
			for (Component filho : ((Container)c).getComponents())
				achados.addAll(achaTodos(filho, tipo));
		return achados;
	}

	private static JDialog dialogo(String titulo) throws Exception {
		// Polls 200 times with 50 ms pauses, about 10 seconds, because the dialog is opened on the
		// Swing thread after the click returns.
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && titulo.equals(((JDialog)w).getTitle()))
					return (JDialog)w;
			Thread.sleep(50);
		}
		throw new AssertionError("Diálogo não apareceu: " + titulo);
	}

	//Responde a mensagem com o titulo dado e devolve o texto dela
	private static String responde(String titulo, Object resposta) throws Exception {
		// Takes the first JOptionPane inside the dialog whose title matches.
		JOptionPane p = achaTodos(dialogo(titulo), JOptionPane.class).get(0);
		// Setting the value closes the dialog, and the program's show call returns it: OK_OPTION
		// for messages, or the option text such as "Sim" where the dialog offers named options.
		naEdt(() -> p.setValue(resposta));
		// Lets the Swing thread finish the code that runs after the dialog closes before the test
		// checks its effects.
		naEdt(() -> {});
		return p.getMessage().toString();
	}

	private static JFileChooser escolhe(String titulo, File arquivo) throws Exception {
		JFileChooser fc = achaTodos(dialogo(titulo), JFileChooser.class).get(0);
		// approveSelection closes the chooser with the approve result, so the program reads the
		// file set just before.
		naEdt(() -> { fc.setSelectedFile(arquivo); fc.approveSelection(); });
		naEdt(() -> {});
		return fc;
	}
}
